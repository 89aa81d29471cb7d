// Stand-in for Cobblemon's PokemonSentPreEvent: before a Pokémon is sent out; cancelable.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.events.Cancelable;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_243;
import net.minecraft.class_3218;

public class PokemonSentPreEvent extends Cancelable {
    private final Pokemon pokemon;
    private final class_3218 level;
    private final class_243 position;

    public PokemonSentPreEvent(Pokemon pokemon, class_3218 level, class_243 position) {
        this.pokemon = pokemon;
        this.level = level;
        this.position = position;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public class_3218 getLevel() {
        return level;
    }

    public class_243 getPosition() {
        return position;
    }
}
