/*
 * Points GeckoLib at the model geometry, texture and animation files for EarthquakeBlockEntity,
 * all in the ball_stickers namespace. The three locations are built once and returned for any
 * entity instance.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.EarthquakeBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class EarthquakeBlockModel extends GeoModel<EarthquakeBlockEntity> {
    private static final class_2960 MODEL_LOCATION = class_2960.method_60655("ball_stickers",
            "geo/earthquake_block.geo.json");
    private static final class_2960 TEXTURE_LOCATION = class_2960.method_60655("ball_stickers",
            "textures/entity/earthquake_block.png");
    private static final class_2960 ANIMATION_LOCATION = class_2960.method_60655("ball_stickers",
            "animations/earthquake_block.animation.json");

    /**
     * Ignores the animatable, so every earthquake block shares one model, texture and animation
     * set.
     */
    @Override
    public class_2960 getModelResource(EarthquakeBlockEntity animatable) {
        return MODEL_LOCATION;
    }

    @Override
    public class_2960 getTextureResource(EarthquakeBlockEntity animatable) {
        return TEXTURE_LOCATION;
    }

    @Override
    public class_2960 getAnimationResource(EarthquakeBlockEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
