/*
 * Supplies GeckoLib with FakeCreeperEntity's geometry and animation files from the ball_stickers
 * namespace. The texture is chosen on every call from the entity's charged flag.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.FakeCreeperEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model for FakeCreeperEntity.
 */
@Environment(EnvType.CLIENT)
public class FakeCreeperModel extends GeoModel<FakeCreeperEntity> {
    @Override
    public class_2960 getModelResource(FakeCreeperEntity entity) {
        return class_2960.method_60655("ball_stickers", "geo/fake_creeper.geo.json");
    }

    @Override
    public class_2960 getTextureResource(FakeCreeperEntity entity) {
        // Use armor texture if charged, otherwise normal creeper texture
        if (entity.isCharged()) {
            // The single-argument form carries no ball_stickers namespace, so both texture paths
            // name the game's own creeper textures rather than files of this mod.
            return class_2960.method_60656("textures/entity/creeper/creeper_armor.png");
        }
        return class_2960.method_60656("textures/entity/creeper/creeper.png");
    }

    @Override
    public class_2960 getAnimationResource(FakeCreeperEntity entity) {
        return class_2960.method_60655("ball_stickers", "animations/fake_creeper.animation.json");
    }
}
