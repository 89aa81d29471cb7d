/*
 * Gives GeckoLib fixed resource locations for FallingSwordEntity. All three are built once as
 * constants and returned whatever entity is passed, so every sword shares one geometry, texture
 * and animation file.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FallingSwordEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geo-model for FallingSwordEntity.
 */
@Environment(EnvType.CLIENT)
public class FallingSwordModel extends GeoModel<FallingSwordEntity> {
    /**
     * Each path resolves inside the ball_stickers namespace, so renaming an asset file means
     * changing the matching constant here.
     */
    private static final class_2960 MODEL_LOCATION = class_2960.method_60655("ball_stickers",
            "geo/falling_sword.geo.json");
    private static final class_2960 TEXTURE_LOCATION = class_2960.method_60655("ball_stickers",
            "textures/entity/falling_sword.png");
    private static final class_2960 ANIMATION_LOCATION = class_2960.method_60655("ball_stickers",
            "animations/falling_sword.animation.json");

    @Override
    public class_2960 getModelResource(FallingSwordEntity animatable) {
        return MODEL_LOCATION;
    }

    @Override
    public class_2960 getTextureResource(FallingSwordEntity animatable) {
        return TEXTURE_LOCATION;
    }

    @Override
    public class_2960 getAnimationResource(FallingSwordEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
