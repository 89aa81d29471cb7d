/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for InfernoBlockEntity.
 * Each is a ball_stickers constant built once when the class loads. The entity argument is
 * ignored, so every instance shares the same three files.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.InfernoBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Geo-model for InfernoBlockEntity.
 */
@Environment(EnvType.CLIENT)
public class InfernoBlockModel extends GeoModel<InfernoBlockEntity> {
    /**
     * Each path is resolved once, so changing a file name here means renaming the matching asset
     * under the ball_stickers namespace.
     */
    private static final class_2960 MODEL_LOCATION = class_2960.method_60655("ball_stickers",
            "geo/inferno_block.geo.json");
    private static final class_2960 TEXTURE_LOCATION = class_2960.method_60655("ball_stickers",
            "textures/entity/inferno_block.png");
    private static final class_2960 ANIMATION_LOCATION = class_2960.method_60655("ball_stickers",
            "animations/inferno_block.animation.json");

    @Override
    public class_2960 getModelResource(InfernoBlockEntity animatable) {
        return MODEL_LOCATION;
    }

    @Override
    public class_2960 getTextureResource(InfernoBlockEntity animatable) {
        return TEXTURE_LOCATION;
    }

    @Override
    public class_2960 getAnimationResource(InfernoBlockEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
