/*
 * Gives GeckoLib the geometry, texture and animation files for FakeBlockEntity from the
 * ball_stickers namespace. Each location is built once and returned for any entity instance.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FakeBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class FakeBlockModel extends GeoModel<FakeBlockEntity> {
    private static final class_2960 MODEL_LOCATION = class_2960.method_60655("ball_stickers",
            "geo/fake_block.geo.json");
    private static final class_2960 TEXTURE_LOCATION = class_2960.method_60655("ball_stickers",
            "textures/entity/fake_block.png");
    private static final class_2960 ANIMATION_LOCATION = class_2960.method_60655("ball_stickers",
            "animations/fake_block.animation.json");

    /**
     * None of the getters looks at the animatable, so every fake block looks and animates the
     * same.
     */
    @Override
    public class_2960 getModelResource(FakeBlockEntity animatable) {
        return MODEL_LOCATION;
    }

    @Override
    public class_2960 getTextureResource(FakeBlockEntity animatable) {
        return TEXTURE_LOCATION;
    }

    @Override
    public class_2960 getAnimationResource(FakeBlockEntity animatable) {
        return ANIMATION_LOCATION;
    }
}
