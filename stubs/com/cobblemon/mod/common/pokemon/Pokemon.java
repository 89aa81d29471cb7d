// Stand-in for Cobblemon's Pokemon: the data of one Pokémon, and the send-out, recall and faint
// actions that fire Cobblemon's events.
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonRecalledEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPostEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPreEvent;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_243;
import net.minecraft.class_3218;

public class Pokemon {
    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final ElementalType primaryType;
    private final ElementalType secondaryType;
    private UUID ownerUUID;
    private PokemonEntity entity;
    private int currentHealth = 20;

    public Pokemon(Species species, ElementalType primaryType, ElementalType secondaryType) {
        this.species = species;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public PokemonEntity getEntity() {
        return entity;
    }

    /** Sends the Pokémon out at the position unless a PRE listener cancels; returns its entity, or null. */
    public PokemonEntity sendOut(class_3218 level, class_243 position, float yaw) {
        if (entity != null || currentHealth <= 0) return null;
        if (!CobblemonEvents.POKEMON_SENT_PRE.postAndCheck(new PokemonSentPreEvent(this))) return null;
        entity = new PokemonEntity(level, this);
        entity.method_33574(position);
        entity.method_36456(yaw);
        level.method_8649(entity);
        CobblemonEvents.POKEMON_SENT_POST.post(new PokemonSentPostEvent(this, entity));
        return entity;
    }

    /** Recalls the sent-out Pokémon: the event fires, then its entity leaves the world. */
    public void recall() {
        if (entity == null) return;
        PokemonEntity old = entity;
        CobblemonEvents.POKEMON_RECALLED.post(new PokemonRecalledEvent(this, old));
        old.method_31472();
        entity = null;
    }

    /** Health reaching 0 faints the Pokémon: the event fires and its entity, if out, leaves the world. */
    public void setCurrentHealth(int health) {
        boolean faints = currentHealth > 0 && health <= 0;
        currentHealth = Math.max(0, health);
        if (faints) {
            CobblemonEvents.POKEMON_FAINTED.post(new PokemonFaintedEvent(this));
            if (entity != null) {
                entity.method_31472();
                entity = null;
            }
        }
    }
}
