/*
 * Gives GeckoLib fixed resource locations in the ball_stickers namespace for the egg's geometry,
 * texture and animations. Every method ignores the entity passed in, so all eggs share these three
 * files and differ only in what PokemonEggRenderer changes at draw time.
 */
package solberel.ball_stickers.client.entity;

import solberel.ball_stickers.entity.PokemonEggEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class PokemonEggModel extends GeoModel<PokemonEggEntity> {

    @Override
    public class_2960 getModelResource(PokemonEggEntity animatable) {
        return class_2960.method_60655("ball_stickers", "geo/pokemon_egg.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PokemonEggEntity animatable) {
        return class_2960.method_60655("ball_stickers", "textures/entity/pokemon_egg.png");
    }

    @Override
    public class_2960 getAnimationResource(PokemonEggEntity animatable) {
        return class_2960.method_60655("ball_stickers", "animations/pokemon_egg.animation.json");
    }
}
