package solberel.ball_stickers.event;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonFaintedEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonRecalledEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPostEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPreEvent;
import com.cobblemon.mod.common.api.reactive.CancelableObservable;
import com.cobblemon.mod.common.api.reactive.EventObservable;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.component.PartyStickerData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.effect.EffectScheduler;
import solberel.ball_stickers.effect.RecallBeamTracker;
import solberel.ball_stickers.effect.SpawnAnimationTracker;
import solberel.ball_stickers.entity.RecallBeamEntity;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * Handles Cobblemon detect Pokemon send-out events.
 * Applies sticker effects when a Pokemon is sent out.
 * 
 * Event objects are read through reflection so that differing event shapes are tolerated.
 */
public class PokemonSendOutHandler {
    /**
     * Guards registerCobblemonEvents against subscribing twice, which would fire every handler
     * twice per event; the SERVER_STARTED callback can run again in the same JVM, such as when a
     * single-player world is reopened.
     */
    private static boolean registered = false;
    
    /**
     * Register the send-out event handler.
     * Defers the Cobblemon event registration until ServerLifecycleEvents.SERVER_STARTED fires.
     */
    public static void register() {
        Ball_stickers.LOGGER.info("[Ball Stickers] Scheduling Cobblemon event registration for server start...");
        
        // Cobblemon subscription waits for server start, so nothing here runs on a client-only
        // path or before the server exists.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            Ball_stickers.LOGGER.info("[Ball Stickers] Server started, now registering Cobblemon event handler...");
            registerCobblemonEvents();
        });
    }
    
    /**
     * Actually register the Cobblemon events after server has started.
     */
    private static void registerCobblemonEvents() {
        // Once set, later server starts in the same JVM reuse the existing subscriptions rather
        // than adding more.
        if (registered) {
            Ball_stickers.LOGGER.info("[Ball Stickers] Cobblemon events already registered, skipping...");
            return;
        }
        
        try {
            // Try to register the PRE event for spawn animation (fires BEFORE entity spawns)
            try {
                CancelableObservable<PokemonSentPreEvent> sendOutPreObservable = CobblemonEvents.POKEMON_SENT_PRE;
                // HIGHEST priority runs this before other PRE listeners, so the Pokemon is marked
                // hidden before anything else reacts to the send-out.
                sendOutPreObservable.subscribe(Priority.HIGHEST, event -> {
                    try {
                        handleSendOutPreReflective(event);
                    } catch (Exception e) {
                        Ball_stickers.LOGGER.debug("Error handling Pokemon send-out PRE event", e);
                    }
                    // Cobblemon subscribers are Kotlin functions returning Unit, so each lambda
                    // returns Unit.INSTANCE even after a caught exception.
                    return Unit.INSTANCE;
                });
                Ball_stickers.LOGGER.info("[Ball Stickers] Cobblemon POKEMON_SENT_PRE event handler registered");
            } catch (Throwable e) {
                Ball_stickers.LOGGER.warn("[Ball Stickers] Could not register PRE event: {}", e.getMessage());
            }

            // Register the POST event (fires AFTER entity spawns)
            EventObservable<PokemonSentPostEvent> sendOutObservable = CobblemonEvents.POKEMON_SENT_POST;
            // The POST subscription has no inner try, so a failure here skips the recall and faint
            // handlers and leaves registered false.
            sendOutObservable.subscribe(Priority.NORMAL, event -> {
                try {
                    handleSendOutReflective(event);
                } catch (Exception e) {
                    Ball_stickers.LOGGER.error("Error handling Pokemon send-out event", e);
                }
                return Unit.INSTANCE;
            });
            
            // Register recall event to spawn recall beam entity and clear effects
            
            try {
                EventObservable<PokemonRecalledEvent> recallObservable = CobblemonEvents.POKEMON_RECALLED;
                // HIGHEST priority lets the beam spawn and the colours be read while the recalled
                // entity still has its position and world.
                recallObservable.subscribe(Priority.HIGHEST, event -> {
                    try {
                        Ball_stickers.LOGGER.info("[Ball Stickers] RECALL EVENT FIRED: {}", event.getClass().getSimpleName());
                        handleRecallReflective(event);
                    } catch (Exception e) {
                        Ball_stickers.LOGGER.error("Error handling Pokemon recall event", e);
                    }
                    return Unit.INSTANCE;
                });
                Ball_stickers.LOGGER.info("[Ball Stickers] Cobblemon POKEMON_RECALLED event handler registered");
            } catch (Throwable e) {
                Ball_stickers.LOGGER.warn("[Ball Stickers] Could not register recall event: {}", e.getMessage());
            }
            
            // Register faint event to clear music tracking when Pokemon dies
            try {
                EventObservable<PokemonFaintedEvent> faintObservable = CobblemonEvents.POKEMON_FAINTED;
                faintObservable.subscribe(Priority.NORMAL, event -> {
                    try {
                        handleFaintReflective(event);
                    } catch (Exception e) {
                        Ball_stickers.LOGGER.debug("Error handling Pokemon faint event", e);
                    }
                    return Unit.INSTANCE;
                });
                Ball_stickers.LOGGER.info("[Ball Stickers] Cobblemon faint event handler registered");
            } catch (Throwable e) {
                Ball_stickers.LOGGER.debug("[Ball Stickers] Could not register faint event: {}", e.getMessage());
            }
            
            // Set only after the POST handler subscribed; PRE, recall and faint failures above are
            // logged and do not block this.
            registered = true;
            Ball_stickers.LOGGER.info("[Ball Stickers] Cobblemon send-out event handler registered");
            
        } catch (Throwable e) {
            Ball_stickers.LOGGER.error("[Ball Stickers] Failed to register Cobblemon event handler: {}", e.getMessage());
        }
    }
    
    /**
     * Handle Pokemon recall using reflection on the event object.
     * Spawns a recall beam entity at the Pokemon's location and clears tracking.
     */
    private static void handleRecallReflective(Object event) {
        Ball_stickers.LOGGER.info("[Ball Stickers] handleRecallReflective called with event: {}", event.getClass().getName());
        
        try {
            // Extract Pokemon entity
            PokemonEntity pokemonEntity = extractPokemonEntity(event);
            // Entity and data object are read independently, so either may be null while the other
            // is usable.
            Pokemon pokemon = extractPokemon(event);
            
            // Clear music tracking when Pokemon is recalled
            if (pokemonEntity != null) {
                // Effects are cleared under both the entity UUID and the Pokemon data UUID,
                // because the two differ and either one may be the key they are tracked under.
                UUID entityUuid = pokemonEntity.method_5667();
                if (entityUuid != null) {
                    EffectScheduler.onPokemonRemoved(entityUuid);
                }
            }
            // Also try to clear by pokemon UUID
            if (pokemon != null) {
                UUID dataUuid = pokemon.getUuid();
                if (dataUuid != null) {
                    EffectScheduler.onPokemonRemoved(dataUuid);
                }
            }
            
            Ball_stickers.LOGGER.info("[Ball Stickers] Recall extraction: pokemonEntity={}, pokemon={}, isServerWorld={}", 
                pokemonEntity != null, pokemon != null, 
                pokemonEntity != null && pokemonEntity.method_37908() instanceof class_3218);
            
            // The beam is spawned only on the server, and only when both the entity and the
            // Pokemon data were found.
            if (pokemonEntity != null && pokemon != null && pokemonEntity.method_37908() instanceof class_3218 world) {
                // Get Pokemon UUID for sticker lookup
                UUID pokemonUuid = pokemon.getUuid();
                UUID ownerUuid = pokemon.getOwnerUUID();
                
                if (ownerUuid == null || pokemonUuid == null) {
                    return;
                }
                
                // Check if Pokemon has stickers - if not, don't spawn recall beam
                class_3222 player = 
                    world.method_8503().method_3760().method_14602(ownerUuid);
                // Recall of an offline owner's Pokemon spawns no beam, because the sticker case
                // fallback needs the player's inventory.
                if (player == null) {
                    return;
                }
                
                // Try memory storage first, then the sticker case
                BallStickerData stickerData = BallStickerStorage.getData(pokemonUuid);
                // Memory storage is tried first; an empty sticker list there falls back to the
                // case, not only a missing entry.
                if (stickerData == null || stickerData.stickers().isEmpty()) {
                    stickerData = loadFromStickerCase(player, pokemonUuid);
                }
                
                Ball_stickers.LOGGER.info("[Ball Stickers] Recall: checking sticker data for {} - found: {}, stickers: {}", 
                    pokemonUuid, stickerData != null, 
                    stickerData != null ? stickerData.stickers().size() : 0);
                
                // If Pokemon has stickers, spawn recall beam
                if (stickerData != null && !stickerData.stickers().isEmpty()) {
                    // Get position from the Pokemon entity
                    class_243 pos = pokemonEntity.method_19538();
                    
                    // Extract colors from recall beam stickers
                    List<Integer> recallColors = extractRecallBeamColors(stickerData, player);
                    Ball_stickers.LOGGER.info("[Ball Stickers] Recall: extracted {} colors from stickers", recallColors.size());
                    
                    // Stickers that are not recall beam seals yield no colours, so a Pokemon with
                    // only other stickers gets no beam.
                    if (!recallColors.isEmpty()) {
                        // Spawn recall beam entity immediately with colors
                        int[] colorArray = recallColors.stream().mapToInt(i -> i).toArray();
                        RecallBeamEntity beamEntity = new RecallBeamEntity(
                            world, pos.field_1352, pos.field_1351, pos.field_1350, colorArray
                        );
                        // The beam is spawned as its own entity so it stays visible after the
                        // Pokemon entity is removed by the recall.
                        world.method_8649(beamEntity);
                        
                        // Also set recall colors in tracker for when entity is removed
                        RecallBeamTracker.setRecallBeamColors(world, pokemonEntity.method_5667(), pos, recallColors);
                        
                        Ball_stickers.LOGGER.info("[Ball Stickers] Spawned recall beam entity at ({}, {}, {}) with {} colors: {}", 
                            pos.field_1352, pos.field_1351, pos.field_1350, recallColors.size(), 
                            recallColors.stream().map(c -> String.format("#%06X", c)).toList());
                    }
                }
            }
        } catch (Exception e) {
            Ball_stickers.LOGGER.error("[Ball Stickers] Error in handleRecallReflective: {}", e.getMessage(), e);
        }
    }
    
    /**
     * Extract PokemonEntity from event using reflection
     */
    private static PokemonEntity extractPokemonEntity(Object event) {
        // Names are tried in order and the first result that is a PokemonEntity wins; the
        // old-entity getters cover events that expose the entity being replaced.
        String[] entityMethods = {"getPokemonEntity", "pokemonEntity", "getEntity", "entity", "getOldEntity", "oldEntity"};
        for (String methodName : entityMethods) {
            try {
                java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                // Missing methods, access errors and exceptions thrown by the getter are all
                // swallowed, so a getter that fails falls through to the next name.
                Object result = method.invoke(event);
                if (result instanceof PokemonEntity pe) {
                    return pe;
                }
            } catch (Exception e) {
                // Try next method
            }
        }
        // Null when no listed getter exists or none returns a PokemonEntity.
        return null;
    }
    
    /**
     * Extract Pokemon from event using reflection
     */
    private static Pokemon extractPokemon(Object event) {
        String[] pokemonMethods = {"getPokemon", "pokemon"};
        for (String methodName : pokemonMethods) {
            try {
                java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                Object result = method.invoke(event);
                if (result instanceof Pokemon p) {
                    return p;
                }
            } catch (Exception e) {
                // Try next method
            }
        }
        return null;
    }
    
    /**
     * Extract recall beam colors from sticker data
     * Returns the colors that will be used for the recall particle effect
     */
    private static List<Integer> extractRecallBeamColors(BallStickerData stickerData, class_3222 player) {
        // Colours are collected in sticker order, so a gradient seal adds all its colours at its
        // own position in the list. An empty list means no recall beam stickers.
        List<Integer> colors = new ArrayList<>();
        
        for (BallStickerData.AppliedSticker sticker : stickerData.stickers()) {
            String path = sticker.stickerId().method_12832();
            
            // Only the sticker ID path is compared, so a sticker with this path under any
            // namespace counts.
            if (path.equals("recallbeam_seal")) {
                if (sticker.hasFramedItem()) {
                    // Get the color of the framed glass item
                    class_1792 item = class_7923.field_41178.method_10223(sticker.framedItemId());
                    class_1799 glassStack = new class_1799(item);
                    int color = RecallBeamColorData.getGlassColor(glassStack);
                    // Each plain seal adds exactly one colour; with no framed glass it adds the
                    // 0x3399FF default.
                    colors.add(color);
                } else {
                    // Default color (0x3399FF)
                    colors.add(RecallBeamColorData.DEFAULT_COLOR);
                }
            } else if (path.equals("recallbeam_gradient_seal")) {
                if (sticker.hasFramedItem()) {
                    class_2960 framedId = sticker.framedItemId();
                    // A gradient seal's framed ID may be a gradient identifier that packs several
                    // colours, which are decoded and appended in order; otherwise it is treated as
                    // one glass item.
                    if (StickerCaseScreenHandler.isGradientIdentifier(framedId)) {
                        colors.addAll(StickerCaseScreenHandler.decodeGradientColors(framedId));
                    } else {
                        // Single color - get from the framed item
                        class_1792 item = class_7923.field_41178.method_10223(framedId);
                        class_1799 glassStack = new class_1799(item);
                        int color = RecallBeamColorData.getGlassColor(glassStack);
                        colors.add(color);
                    }
                } else {
                    // Default color (0x3399FF)
                    colors.add(RecallBeamColorData.DEFAULT_COLOR);
                }
            }
        }
        
        return colors;
    }
    
    /**
     * Handle Pokemon faint using reflection to clear music tracking.
     */
    private static void handleFaintReflective(Object event) {
        try {
            // Try to get the Pokemon UUID from the event
            UUID pokemonUuid = extractPokemonUuid(event);
            if (pokemonUuid != null) {
                // Only effect tracking is cleared on faint; recall beam colours set at send-out
                // are left in RecallBeamTracker.
                EffectScheduler.onPokemonRemoved(pokemonUuid);
                Ball_stickers.LOGGER.debug("[Ball Stickers] Pokemon fainted, cleared music tracking: {}", pokemonUuid);
            }
            // Effects are tracked under the entity UUID, so a fainted Pokemon that is out is also
            // cleared under its entity's, as on recall.
            Pokemon pokemon = extractPokemon(event);
            if (pokemon != null && pokemon.getEntity() != null) {
                EffectScheduler.onPokemonRemoved(pokemon.getEntity().method_5667());
            }
        } catch (Exception e) {
            Ball_stickers.LOGGER.debug("Error in handleFaintReflective", e);
        }
    }
    
    /**
     * Extract Pokemon UUID from event using reflection.
     */
    private static UUID extractPokemonUuid(Object event) {
        // Try common method names for getting Pokemon
        String[] pokemonMethods = {"getPokemon", "pokemon"};
        // Data object getters are tried before entity getters, so the Pokemon UUID is preferred
        // over the entity UUID when both exist.
        String[] entityMethods = {"getPokemonEntity", "pokemonEntity", "getEntity", "entity"};
        
        // Try to get Pokemon and its UUID
        for (String methodName : pokemonMethods) {
            try {
                java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                Object result = method.invoke(event);
                if (result instanceof Pokemon p) {
                    return p.getUuid();
                }
            } catch (Exception e) {
                // Try next method
            }
        }
        
        // Try to get entity's UUID
        for (String methodName : entityMethods) {
            try {
                java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                Object result = method.invoke(event);
                if (result instanceof PokemonEntity pe) {
                    // Falls back to the entity UUID, which is a different key from the Pokemon
                    // data UUID used above.
                    return pe.method_5667();
                }
            } catch (Exception e) {
                // Try next method
            }
        }
        
        return null;
    }
    
    public static boolean isRegistered() {
        return registered;
    }
    
    /**
     * Handle Pokemon send-out PRE event using reflection.
     * Hides the Pokemon entity for spawn animation stickers BEFORE it spawns.
     */
    private static void handleSendOutPreReflective(Object event) {
        try {
            // Try to get the Pokemon from the event
            Pokemon pokemon = null;
            String[] pokemonMethods = {"getPokemon", "pokemon"};
            for (String methodName : pokemonMethods) {
                try {
                    java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                    Object result = method.invoke(event);
                    if (result instanceof Pokemon p) {
                        pokemon = p;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Try next method
                }
            }
            
            if (pokemon == null) return;
            
            UUID pokemonUuid = pokemon.getUuid();
            if (pokemonUuid == null) return;
            
            UUID ownerUuid = pokemon.getOwnerUUID();
            if (ownerUuid == null) return;
            
            // Try to get world and position from event
            class_3218 world = null;
            class_243 pos = null;
            
            // Try to get world
            String[] worldMethods = {"getWorld", "world"};
            for (String methodName : worldMethods) {
                try {
                    java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                    Object result = method.invoke(event);
                    if (result instanceof class_3218 w) {
                        world = w;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Try next method
                }
            }
            
            // Try to get position
            String[] posMethods = {"getPosition", "position", "getPos", "pos"};
            for (String methodName : posMethods) {
                try {
                    java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                    Object result = method.invoke(event);
                    if (result instanceof class_243 v) {
                        pos = v;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Try next method
                }
            }
            
            // Without a server world nothing is hidden, even when stickers exist; the position,
            // however, may still be null.
            if (world == null) return;
            
            // Get player
            class_3222 player = 
                world.method_8503().method_3760().method_14602(ownerUuid);
            if (player == null) return;
            
            // Try memory storage first, then the sticker case
            BallStickerData stickerData = BallStickerStorage.getData(pokemonUuid);
            Ball_stickers.LOGGER.info("[Ball Stickers] PRE: Checking stickers for Pokemon {} - storage data: {}", 
                pokemonUuid, stickerData != null ? stickerData.stickers().size() + " stickers" : "null");
            
            if (stickerData == null || stickerData.stickers().isEmpty()) {
                stickerData = loadFromStickerCase(player, pokemonUuid);
                Ball_stickers.LOGGER.info("[Ball Stickers] PRE: Loaded from case: {}", 
                    stickerData != null ? stickerData.stickers().size() + " stickers" : "null");
            }
            
            if (stickerData != null && !stickerData.stickers().isEmpty()) {
                // Check if any sticker is a spawn animation
                boolean hasSpawnAnimation = false;
                for (BallStickerData.AppliedSticker sticker : stickerData.stickers()) {
                    String stickerPath = sticker.stickerId().method_12832();
                    boolean isSpawn = EffectScheduler.isSpawnAnimationSticker(stickerPath);
                    Ball_stickers.LOGGER.info("[Ball Stickers] PRE: Checking sticker '{}' - isSpawnAnimation: {}", stickerPath, isSpawn);
                    if (isSpawn) {
                        hasSpawnAnimation = true;
                        break;
                    }
                }
                
                if (hasSpawnAnimation) {
                    // A missing position falls back to the owner's block position.
                    class_2338 blockPos = pos != null ? new class_2338(class_3532.method_15357(pos.field_1352), class_3532.method_15357(pos.field_1351), class_3532.method_15357(pos.field_1350)) : player.method_24515();
                    
                    // -1L is passed as the hide duration or time argument; its meaning is defined
                    // by SpawnAnimationTracker.
                    SpawnAnimationTracker.hideForSpawnAnimation(world, pokemonUuid, blockPos, -1L);
                    Ball_stickers.LOGGER.info("[Ball Stickers] PRE: Hiding Pokemon {} for spawn animation", pokemonUuid);
                }
            } else {
                Ball_stickers.LOGGER.info("[Ball Stickers] PRE: No stickers found for Pokemon {}", pokemonUuid);
            }
            
        } catch (Exception e) {
            Ball_stickers.LOGGER.debug("Error in handleSendOutPreReflective", e);
        }
    }
    
    /**
     * Handle Pokemon send-out POST event using reflection on the event object.
     * @param event The send-out event object from Cobblemon
     */
    private static void handleSendOutReflective(Object event) {
        try {
            // Try to get the Pokemon entity from the event
            Pokemon pokemon = null;
            PokemonEntity pokemonEntity = null;
            
            // Try common method names for getting Pokemon
            String[] pokemonMethods = {"getPokemon", "pokemon"};
            String[] entityMethods = {"getPokemonEntity", "pokemonEntity", "getEntity", "entity"};
            
            // Try to get Pokemon
            for (String methodName : pokemonMethods) {
                try {
                    java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                    Object result = method.invoke(event);
                    if (result instanceof Pokemon p) {
                        pokemon = p;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Try next method
                }
            }
            
            // Try to get PokemonEntity
            for (String methodName : entityMethods) {
                try {
                    java.lang.reflect.Method method = event.getClass().getMethod(methodName);
                    Object result = method.invoke(event);
                    if (result instanceof PokemonEntity pe) {
                        pokemonEntity = pe;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // Try next method
                }
            }
            
            // If we have both, process the send-out
            if (pokemon != null && pokemonEntity != null) {
                UUID pokemonUuid = pokemon.getUuid();
                
                // Send-out effects need both the data object and the entity; if either getter is
                // missing, the POST event does nothing.
                if (pokemonUuid == null) {
                    return;
                }
                
                if (pokemonEntity.method_37908() instanceof class_3218 serverWorld) {
                    // Get owner
                    UUID ownerUuid = pokemon.getOwnerUUID();
                    
                    if (ownerUuid == null) {
                        return;
                    }
                    
                    class_3222 player = serverWorld.method_8503().method_3760().method_14602(ownerUuid);
                    if (player == null) {
                        return;
                    }
                    
                    // Get entity position
                    class_243 pos = pokemonEntity.method_19538();
                    
                    // Try to get sticker data - first from memory storage, then from sticker case
                    BallStickerData stickerData = BallStickerStorage.getData(pokemonUuid);
                    // Data from the case is copied into memory storage, so later PRE and recall
                    // lookups find it without scanning the inventory.
                    if (stickerData == null || stickerData.stickers().isEmpty()) {
                        // Fallback: read directly from sticker case
                        stickerData = loadFromStickerCase(player, pokemonUuid);
                        if (stickerData != null && !stickerData.stickers().isEmpty()) {
                            // Sync to memory storage for future use
                            BallStickerStorage.setData(pokemonUuid, stickerData);
                        }
                    }
                    
                    // Pre-detect and set recall beam colors for this Pokemon
                    if (stickerData != null && !stickerData.stickers().isEmpty()) {
                        List<Integer> recallColors = extractRecallBeamColors(stickerData, player);
                        if (!recallColors.isEmpty()) {
                            // Colours are stored against the entity UUID and position at send-out,
                            // so the tracker can draw the beam even if the recall event yields no
                            // data.
                            RecallBeamTracker.setRecallBeamColors(serverWorld, pokemonEntity.method_5667(), pos, recallColors);
                            Ball_stickers.LOGGER.info("[Ball Stickers] Pre-synced recall beam colors for {} with {} colors: {}", 
                                pokemonUuid, recallColors.size(), 
                                recallColors.stream().map(c -> String.format("#%06X", c)).toList());
                        }
                    } else {
                        // Pokemon has no stickers - clear any stale recall colors
                        RecallBeamTracker.clearRecallBeamColors(serverWorld, pokemonEntity.method_5667(), pos);
                    }
                    
                    // Skip scheduling when any sticker has INSTANT timing
                    boolean hasInstantSticker = stickerData != null && !stickerData.stickers().isEmpty() &&
                        stickerData.stickers().stream().anyMatch(s -> 
                            EffectScheduler.isInstantSticker(s.stickerId().method_12832()));
                    
                    // A single INSTANT sticker cancels scheduling of every sticker on this
                    // Pokemon, not just the instant one.
                    if (hasInstantSticker) {
                        return;
                    }
                    
                    if (stickerData != null && !stickerData.stickers().isEmpty()) {
                        // Get spawn position (after Pokemon entity spawns)
                        class_243 spawnPos = pokemonEntity.method_19538();
                        
                        // Schedule effects (scheduler handles timing)
                        // Effects are oriented by the owner's yaw at send-out time, not the
                        // Pokemon's facing.
                        EffectScheduler.scheduleEffects(serverWorld, spawnPos, player.method_36454(), stickerData, pokemonEntity);
                    }
                }
            }
        } catch (Exception e) {
            Ball_stickers.LOGGER.debug("Error in handleSendOutReflective", e);
        }
    }
    
    /**
     * Load sticker data directly from the sticker case in player's inventory.
     * This is a fallback when memory storage is empty.
     */
    private static BallStickerData loadFromStickerCase(class_3222 player, UUID pokemonUuid) {
        // Scans every sticker case in inventory order and returns the first case holding a
        // non-empty entry for this Pokemon; empty entries are skipped, never returned.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof StickerBoxItem) {
                PartyStickerData partyData = 
                    stack.method_57824(ModDataComponents.PARTY_STICKER_DATA);
                if (partyData != null) {
                    BallStickerData data = partyData.getForPokemon(pokemonUuid);
                    if (data != null && !data.stickers().isEmpty()) {
                        return data;
                    }
                }
            }
        }
        // Null when no case holds stickers for this Pokemon, including when the player has no
        // case.
        return null;
    }
}
