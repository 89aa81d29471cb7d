/*
 * Supplies GeckoLib with fixed model, texture and animation locations in the ball_stickers
 * namespace. Each getter ignores the entity passed in, so every shadow pool shares the same
 * assets.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.ShadowPoolEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the ShadowPool entity.
 */
@Environment(EnvType.CLIENT)
public class ShadowPoolModel extends GeoModel<ShadowPoolEntity> {
    
    /**
     * Built once when the class loads and returned on every call, so no location object is created
     * per frame.
     */
    private static final class_2960 MODEL_LOCATION = 
        class_2960.method_60655("ball_stickers", "geo/shadow_pool.geo.json");
    private static final class_2960 TEXTURE_LOCATION = 
        class_2960.method_60655("ball_stickers", "textures/entity/shadow_pool.png");
    private static final class_2960 ANIMATION_LOCATION = 
        class_2960.method_60655("ball_stickers", "animations/shadow_pool.animation.json");
    
    @Override
    public class_2960 getModelResource(ShadowPoolEntity animatable) {
        return MODEL_LOCATION;
    }
    
    @Override
    public class_2960 getTextureResource(ShadowPoolEntity animatable) {
        return TEXTURE_LOCATION;
    }
    
    @Override
    public class_2960 getAnimationResource(ShadowPoolEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
