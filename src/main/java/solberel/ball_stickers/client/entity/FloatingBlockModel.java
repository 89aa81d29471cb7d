/*
 * Gives GeckoLib fixed geometry and animation files in the ball_stickers namespace for
 * FloatingBlockEntity. The texture path has no namespace and names the game's stone block texture.
 * None of the three results depends on the entity passed in.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FloatingBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model for FloatingBlockEntity.
 */
@Environment(EnvType.CLIENT)
public class FloatingBlockModel extends GeoModel<FloatingBlockEntity> {
    @Override
    public class_2960 getModelResource(FloatingBlockEntity entity) {
        return class_2960.method_60655("ball_stickers", "geo/floating_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(FloatingBlockEntity entity) {
        return class_2960.method_60656("textures/block/stone.png");
    }

    @Override
    public class_2960 getAnimationResource(FloatingBlockEntity entity) {
        return class_2960.method_60655("ball_stickers", "animations/floating_block.animation.json");
    }
}
