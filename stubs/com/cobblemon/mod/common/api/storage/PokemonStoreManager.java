// Stand-in for Cobblemon's PokemonStoreManager: one party per player.
package com.cobblemon.mod.common.api.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;

import net.minecraft.class_3222;

public class PokemonStoreManager {
    private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();

    public PlayerPartyStore getParty(class_3222 player) {
        // Parties live only in this map, whereas Cobblemon saves them with the world.
        return parties.computeIfAbsent(player.method_5667(), PlayerPartyStore::new);
    }
}
