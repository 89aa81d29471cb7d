// Stand-in for Cobblemon's CobblemonEvents: the four events the mod subscribes to.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonRecalledEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPostEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPreEvent;
import com.cobblemon.mod.common.api.reactive.CancelableObservable;
import com.cobblemon.mod.common.api.reactive.EventObservable;

public final class CobblemonEvents {
    public static final CancelableObservable<PokemonSentPreEvent> POKEMON_SENT_PRE = new CancelableObservable<>();
    public static final EventObservable<PokemonSentPostEvent> POKEMON_SENT_POST = new EventObservable<>();
    public static final EventObservable<PokemonRecalledEvent> POKEMON_RECALLED = new EventObservable<>();
    public static final EventObservable<PokemonFaintedEvent> POKEMON_FAINTED = new EventObservable<>();
}
