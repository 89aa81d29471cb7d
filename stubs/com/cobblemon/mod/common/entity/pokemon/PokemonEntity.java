// Stand-in for Cobblemon's PokemonEntity: a Pokémon in the world, ticking like any living entity.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class PokemonEntity extends class_1309 {
    public static final class_1299<PokemonEntity> TYPE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("cobblemon", "pokemon"),
            class_1299.class_1300.<PokemonEntity>method_5903((type, world) -> new PokemonEntity(world, null), class_1311.field_17715)
                    .method_17687(0.9F, 1.2F).method_5905("cobblemon:pokemon"));

    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(TYPE, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /**
     * Loads nothing, whereas Cobblemon's entity rebuilds its Pokémon from the saved data.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
    }

    /**
     * Saves nothing, whereas Cobblemon's entity writes its Pokémon into the saved data.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
    }
}
