// Stand-in for Cobblemon's PlayerPartyStore: a player's party of up to six Pokémon.
package com.cobblemon.mod.common.api.storage.party;

import java.util.UUID;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PlayerPartyStore {
    private final UUID playerUuid;
    private final Pokemon[] slots = new Pokemon[6];

    public PlayerPartyStore(UUID playerUuid) {
        this.playerUuid = playerUuid;
    }

    public int size() {
        return slots.length;
    }

    public Pokemon get(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    /** Puts the Pokémon in the first free slot and makes the player its owner; false when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = pokemon;
                pokemon.setOwnerUUID(playerUuid);
                return true;
            }
        }
        return false;
    }
}
