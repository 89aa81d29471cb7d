// Stand-in for Cobblemon's PokemonRecalledEvent: a sent-out Pokémon is being recalled.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonRecalledEvent {
    private final Pokemon pokemon;
    private final PokemonEntity oldEntity;

    public PokemonRecalledEvent(Pokemon pokemon, PokemonEntity oldEntity) {
        this.pokemon = pokemon;
        this.oldEntity = oldEntity;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public PokemonEntity getOldEntity() {
        return oldEntity;
    }
}
