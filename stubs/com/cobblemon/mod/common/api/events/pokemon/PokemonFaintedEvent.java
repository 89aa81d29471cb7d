// Stand-in for Cobblemon's PokemonFaintedEvent.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PokemonFaintedEvent {
    private final Pokemon pokemon;
    public PokemonFaintedEvent(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

}
