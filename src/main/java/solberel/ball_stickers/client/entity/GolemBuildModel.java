/*
 * Supplies GeckoLib with the geometry, texture and animation locations for GolemBuildEntity. Each
 * is a ball_stickers constant built once, and the same three are returned for any entity.
 * GolemBuildRenderer fetches the texture from here through getTextureLocation.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.GolemBuildEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Client-only, like its renderer, so it is not loaded on a dedicated server.
 */
@Environment(EnvType.CLIENT)
public class GolemBuildModel extends GeoModel<GolemBuildEntity> {
    private static final class_2960 MODEL_LOCATION = class_2960.method_60655("ball_stickers",
            "geo/golem_build.geo.json");
    private static final class_2960 TEXTURE_LOCATION = class_2960.method_60655("ball_stickers",
            "textures/entity/golem_build.png");
    private static final class_2960 ANIMATION_LOCATION = class_2960.method_60655("ball_stickers",
            "animations/golem_build.animation.json");

    @Override
    public class_2960 getModelResource(GolemBuildEntity animatable) {
        return MODEL_LOCATION;
    }

    @Override
    public class_2960 getTextureResource(GolemBuildEntity animatable) {
        return TEXTURE_LOCATION;
    }

    @Override
    public class_2960 getAnimationResource(GolemBuildEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
