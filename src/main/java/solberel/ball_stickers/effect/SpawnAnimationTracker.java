package solberel.ball_stickers.effect;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.network.HidePokemonPayload;
import solberel.ball_stickers.network.RotatePokemonPayload;
import solberel.ball_stickers.network.ScalePokemonPayload;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Tracks Pokemon that should be hidden during spawn animation.
 * Pokemon are stored by UUID and revealed at their reveal tick or on request.
 * SERVER SIDE: Syncs hidden state to clients via networking
 */
public class SpawnAnimationTracker {
    
    // SERVER SIDE: Track hidden Pokemon and their reveal time
    private static final Map<UUID, Long> hiddenPokemon = new ConcurrentHashMap<>();
    
    // CLIENT SIDE: Track which Pokemon are hidden (received from server)
    private static final Set<UUID> clientHiddenPokemon = ConcurrentHashMap.newKeySet();
    
    // CLIENT SIDE: Timestamps when Pokemon were hidden (for timeout fallback)
    private static final Map<UUID, Long> clientHiddenTimestamps = new ConcurrentHashMap<>();
    
    // Timeout for hidden Pokemon (30 seconds) - if not revealed by then, force show
    private static final long MAX_HIDDEN_DURATION_MS = 30000;
    
    // CLIENT SIDE: Custom scales for Pokemon during spawn animation
    private static final Map<UUID, Float> clientPokemonScale = new ConcurrentHashMap<>();
    
    // CLIENT SIDE: Custom rotations
    // Maps UUID -> [pitch, roll, extraYaw]
    private static final Map<UUID, float[]> clientPokemonRotation = new ConcurrentHashMap<>();
    
    // CLIENT SIDE: Custom non-uniform scales [scaleX, scaleY, scaleZ]
    private static final Map<UUID, float[]> clientPokemonNonUniformScale = new ConcurrentHashMap<>();
    
    // CLIENT SIDE: Custom Y offsets for Pokemon position
    private static final Map<UUID, Float> clientPokemonYOffset = new ConcurrentHashMap<>();
    
    /**
     * Hide a Pokemon until the given reveal tick.
     * SERVER SIDE: notifies all nearby players
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     * @param revealTick The server tick at which the Pokemon should be revealed
     */
    public static void hideForSpawnAnimation(class_3218 world, UUID pokemonUuid, class_2338 pos, long revealTick) {
        // Calling this again for the same UUID replaces its reveal tick. A negative revealTick is
        // never auto-revealed by tick(), so that Pokemon stays hidden until revealPokemon is
        // called.
        hiddenPokemon.put(pokemonUuid, revealTick);
        Ball_stickers.LOGGER.info("[SpawnAnimationTracker] SERVER: Hiding Pokemon {} until tick {} at pos {}", pokemonUuid, revealTick, pos);
        
        // Notify all players watching this position
        HidePokemonPayload payload = new HidePokemonPayload(pokemonUuid, true);
        // Use a set to track which players we've already sent to
        Set<class_3222> sentTo = new HashSet<>();
        // Players tracking the block get the packet first, and sentTo records them. The 64-block
        // pass below then skips them, so no one receives it twice.
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        // ALSO send to all players within 64 blocks
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    /**
     * Reveal a Pokemon.
     * SERVER SIDE: notifies all nearby players
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     */
    public static void revealPokemon(class_3218 world, UUID pokemonUuid, class_2338 pos) {
        // The reveal packet is sent even when the server had no entry, so clients still clear any
        // stale hidden state.
        boolean wasHidden = hiddenPokemon.remove(pokemonUuid) != null;
        Ball_stickers.LOGGER.info("[SpawnAnimationTracker] SERVER: Revealing Pokemon {} at pos {} (wasHidden={})", pokemonUuid, pos, wasHidden);
        
        // Notify all players watching this position
        HidePokemonPayload payload = new HidePokemonPayload(pokemonUuid, false);
        // Use a set to track which players we've already sent to
        Set<class_3222> sentTo = new HashSet<>();
        // Same two-pass send as hideForSpawnAnimation, with sentTo preventing duplicates.
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        // ALSO send to all players within 64 blocks (same as setPokemonScale does)
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    /**
     * Set custom scale for a Pokemon during spawn animation.
     * SERVER SIDE: syncs scale to all nearby clients
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     * @param scale The scale factor to apply (0.0-1.0 typical)
     */
    public static void setPokemonScale(class_3218 world, UUID pokemonUuid, class_2338 pos, float scale) {
        Ball_stickers.LOGGER.debug("[SpawnAnimationTracker] Setting Pokemon {} scale to {}", pokemonUuid, scale);
        
        // Notify all players watching this position
        ScalePokemonPayload payload = new ScalePokemonPayload(pokemonUuid, scale);
        // Use a set to track which players we've already sent to
        Set<class_3222> sentTo = new HashSet<>();
        // The scale is not stored on the server. Clients out of range at send time never receive
        // it.
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        // ALSO send to all players within 64 blocks
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    
    /**
     * Check if a Pokemon should be hidden during spawn animation.
     * SERVER SIDE
     * @param pokemonUuid The Pokemon's UUID
     * @return true if the Pokemon should be hidden
     */
    public static boolean isHiddenOnServer(UUID pokemonUuid) {
        return hiddenPokemon.containsKey(pokemonUuid);
    }
    
    /**
     * Called each server tick to check for Pokemon that should be revealed.
     * SERVER SIDE
     * @param world The server world
     * @param currentTick The current server tick
     */
    public static void tick(class_3218 world, long currentTick) {
        // removeIf on the ConcurrentHashMap entry set drops each revealed entry while iterating,
        // so every reveal packet goes out exactly once.
        hiddenPokemon.entrySet().removeIf(entry -> {
            long revealTick = entry.getValue();
            // Negative reveal ticks are skipped, meaning those entries wait for an explicit
            // revealPokemon.
            if (revealTick >= 0 && currentTick >= revealTick) {
                // Time to reveal this Pokemon
                UUID uuid = entry.getKey();
                Ball_stickers.LOGGER.debug("[SpawnAnimationTracker] Auto-revealing Pokemon {} at tick {}", uuid, currentTick);
                
                // Send reveal packet to all players in this world
                HidePokemonPayload payload = new HidePokemonPayload(uuid, false);
                // No position is stored for the entry, so every player in the world is notified
                // instead of only nearby ones.
                for (class_3222 player : world.method_18456()) {
                    ServerPlayNetworking.send(player, payload);
                }
                return true;
            }
            return false;
        });
    }
    
    /**
     * Set hidden state on the CLIENT
     * CLIENT SIDE
     */
    public static void setHiddenOnClient(UUID pokemonUuid, boolean hidden) {
        Ball_stickers.LOGGER.info("[SpawnAnimationTracker] setHiddenOnClient: {} -> hidden={}, currentlyHidden={}", 
            pokemonUuid, hidden, clientHiddenPokemon.contains(pokemonUuid));
        if (hidden) {
            clientHiddenPokemon.add(pokemonUuid);
            // The wall-clock time is recorded so validateClientState can force a reveal after
            // 30000 ms. Hiding again restarts the timer.
            clientHiddenTimestamps.put(pokemonUuid, System.currentTimeMillis());
            Ball_stickers.LOGGER.info("[SpawnAnimationTracker] Pokemon {} is now HIDDEN on client", pokemonUuid);
        } else {
            // Revealing also drops every scale, rotation and Y-offset override, so a revealed
            // Pokemon renders with default transforms.
            boolean wasHidden = clientHiddenPokemon.remove(pokemonUuid);
            clientHiddenTimestamps.remove(pokemonUuid);
            // Also clear scale, rotation, non-uniform scale, and Y offset when revealed
            clientPokemonScale.remove(pokemonUuid);
            clientPokemonRotation.remove(pokemonUuid);
            clientPokemonNonUniformScale.remove(pokemonUuid);
            clientPokemonYOffset.remove(pokemonUuid);
            Ball_stickers.LOGGER.info("[SpawnAnimationTracker] Pokemon {} is now REVEALED on client (wasHidden={})", pokemonUuid, wasHidden);
        }
    }
    
    /**
     * Check if Pokemon should be hidden on CLIENT
     * CLIENT SIDE
     */
    public static boolean isHiddenOnClient(UUID pokemonUuid) {
        return clientHiddenPokemon.contains(pokemonUuid);
    }
    
    /**
     * Clear all hidden Pokemon and transform data on the CLIENT
     * CLIENT SIDE
     */
    public static void clearClientState() {
        clientHiddenPokemon.clear();
        clientHiddenTimestamps.clear();
        clientPokemonScale.clear();
        clientPokemonRotation.clear();
        clientPokemonNonUniformScale.clear();
        clientPokemonYOffset.clear();
    }
    
    /**
     * Make sure hidden Pokemon aren't stuck hidden forever by
     * force-revealing entries that have been hidden past the timeout.
     * CLIENT SIDE
     */
    public static void validateClientState() {
        // Only validate if we have hidden Pokemon
        if (clientHiddenPokemon.isEmpty()) return;
        
        // Worked example: an entry hidden at time 1000 ms times out once now exceeds 31000 ms.
        long now = System.currentTimeMillis();
        Set<UUID> toRemove = new HashSet<>();
        
        // Check for timeout - if a Pokemon has been hidden for too long, force reveal
        for (UUID uuid : clientHiddenPokemon) {
            Long timestamp = clientHiddenTimestamps.get(uuid);
            // A hidden UUID with no timestamp never times out.
            if (timestamp != null && (now - timestamp) > MAX_HIDDEN_DURATION_MS) {
                Ball_stickers.LOGGER.warn("[SpawnAnimationTracker] Timeout for hidden Pokemon {}, forcing reveal", uuid);
                toRemove.add(uuid);
            }
        }
        
        // Remove timed-out entries
        for (UUID uuid : toRemove) {
            // Removal happens in a second loop over the collected UUIDs, after the scan of the
            // hidden set has finished. This clears the same state as a normal reveal.
            clientHiddenPokemon.remove(uuid);
            clientHiddenTimestamps.remove(uuid);
            clientPokemonScale.remove(uuid);
            clientPokemonRotation.remove(uuid);
            clientPokemonNonUniformScale.remove(uuid);
            clientPokemonYOffset.remove(uuid);
        }
    }
    
    /**
     * Set custom scale on the CLIENT
     * CLIENT SIDE - allows smooth scale animation during spawn
     * @param pokemonUuid The Pokemon's UUID
     * @param scale The scale factor (0.0-1.0 during appear/disappear, 1.0 = normal)
     */
    public static void setScaleOnClient(UUID pokemonUuid, float scale) {
        // Only allow very small scales for Pokemon that are hidden
        if (!clientHiddenPokemon.contains(pokemonUuid) && scale <= 0.01f) {
            // Skip tiny scales for non-hidden Pokemon
            return;
        }
        
        // By this point a scale at or below 0.01 can only belong to a hidden Pokemon. Any scale of
        // 1.0 or more removes the entry, so getScaleOnClient falls back to 1.0.
        if (scale >= 1.0f) {
            // Remove scale entry when back to normal size
            clientPokemonScale.remove(pokemonUuid);
        } else {
            clientPokemonScale.put(pokemonUuid, scale);
        }
    }
    
    /**
     * Get custom scale for a Pokemon on CLIENT
     * CLIENT SIDE
     * @return scale factor, or 1.0 if no custom scale set
     */
    public static float getScaleOnClient(UUID pokemonUuid) {
        // No entry means normal size, 1.0.
        return clientPokemonScale.getOrDefault(pokemonUuid, 1.0f);
    }
    
    /**
     * Check if Pokemon has custom scale set
     * CLIENT SIDE
     */
    public static boolean hasCustomScale(UUID pokemonUuid) {
        return clientPokemonScale.containsKey(pokemonUuid);
    }
    
    /**
     * Set custom rotation on the SERVER and sync to clients
     * 
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     * @param pitch Pitch rotation
     * @param roll Roll rotation
     * @param extraYaw Extra yaw rotation
     */
    public static void setPokemonRotation(class_3218 world, UUID pokemonUuid, class_2338 pos, float pitch, float roll, float extraYaw) {
        Ball_stickers.LOGGER.debug("[SpawnAnimationTracker] Setting Pokemon {} rotation: pitch={}, roll={}, extraYaw={}", 
            pokemonUuid, pitch, roll, extraYaw);
        
        RotatePokemonPayload payload = new RotatePokemonPayload(pokemonUuid, pitch, roll, extraYaw);
        
        // Use a set to track which players we've already sent to
        Set<class_3222> sentTo = new HashSet<>();
        // Send to players tracking this position
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        // ALSO send to all players within 64 blocks
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    /**
     * Set custom rotation on the CLIENT
     * CLIENT SIDE
     * @param pokemonUuid The Pokemon's UUID
     * @param pitch Pitch rotation
     * @param roll Roll rotation
     * @param extraYaw Extra yaw rotation
     */
    public static void setRotationOnClient(UUID pokemonUuid, float pitch, float roll, float extraYaw) {
        // All three values exactly zero counts as no rotation. clearPokemonTransform sends this
        // case to reset the rotation.
        if (pitch == 0 && roll == 0 && extraYaw == 0) {
            // Remove entry when no rotation
            clientPokemonRotation.remove(pokemonUuid);
        } else {
            clientPokemonRotation.put(pokemonUuid, new float[]{pitch, roll, extraYaw});
        }
    }
    
    /**
     * Get custom rotation for a Pokemon on CLIENT
     * CLIENT SIDE
     * @return float array [pitch, roll, extraYaw] or null if no custom rotation
     */
    public static float[] getRotationOnClient(UUID pokemonUuid) {
        return clientPokemonRotation.get(pokemonUuid);
    }
    
    /**
     * Check if Pokemon has custom rotation set
     * CLIENT SIDE
     */
    public static boolean hasCustomRotation(UUID pokemonUuid) {
        return clientPokemonRotation.containsKey(pokemonUuid);
    }
    
    /**
     * Set non-uniform scale on the SERVER and sync to clients
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID  
     * @param pos The position of the Pokemon
     * @param scaleX Scale factor for X axis
     * @param scaleY Scale factor for Y axis
     * @param scaleZ Scale factor for Z axis
     */
    public static void setPokemonNonUniformScale(class_3218 world, UUID pokemonUuid, class_2338 pos, float scaleX, float scaleY, float scaleZ) {
        Ball_stickers.LOGGER.debug("[SpawnAnimationTracker] Setting Pokemon {} non-uniform scale: {}, {}, {}", 
            pokemonUuid, scaleX, scaleY, scaleZ);
        
        // Use special marker -999 for non-uniform scale
        RotatePokemonPayload payload = new RotatePokemonPayload(pokemonUuid, -999f, scaleX, scaleY);
        
        // Also send scaleZ as regular scale
        ScalePokemonPayload scalePayload = new ScalePokemonPayload(pokemonUuid, scaleZ);
        // scaleZ goes out as a separate ScalePokemonPayload, sent to tracking players before the
        // rotation payload, since the client takes Z from the scale it last had.
        Set<class_3222> sentTo = new HashSet<>();
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, scalePayload);
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        
        // Nearby players who are not tracking the block get both payloads in the same order,
        // scale first and then the rotation payload.
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, scalePayload);
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    /**
     * Set non-uniform scale on the CLIENT
     * CLIENT SIDE
     * @param pokemonUuid The Pokemon's UUID
     * @param scaleX Scale factor for X axis
     * @param scaleY Scale factor for Y axis
     * @param scaleZ Scale factor for Z axis
     */
    public static void setNonUniformScaleOnClient(UUID pokemonUuid, float scaleX, float scaleY, float scaleZ) {
        // Only an exact 1.0 on all three axes removes the entry. Any other value, including
        // 0.9999, is stored.
        if (scaleX == 1.0f && scaleY == 1.0f && scaleZ == 1.0f) {
            clientPokemonNonUniformScale.remove(pokemonUuid);
        } else {
            clientPokemonNonUniformScale.put(pokemonUuid, new float[]{scaleX, scaleY, scaleZ});
        }
    }
    
    /**
     * Get non-uniform scale for a Pokemon on CLIENT
     * CLIENT SIDE
     * @return float array [scaleX, scaleY, scaleZ] or null if none set
     */
    public static float[] getNonUniformScaleOnClient(UUID pokemonUuid) {
        return clientPokemonNonUniformScale.get(pokemonUuid);
    }
    
    /**
     * Check if Pokemon has non-uniform scale set
     * CLIENT SIDE
     */
    public static boolean hasNonUniformScale(UUID pokemonUuid) {
        return clientPokemonNonUniformScale.containsKey(pokemonUuid);
    }
    
    /**
     * Clear custom rotation for a Pokemon on CLIENT
     * CLIENT SIDE
     */
    public static void clearRotationOnClient(UUID pokemonUuid) {
        clientPokemonRotation.remove(pokemonUuid);
    }
    
    /**
     * Clear non-uniform scale for a Pokemon on CLIENT
     * CLIENT SIDE
     */
    public static void clearNonUniformScaleOnClient(UUID pokemonUuid) {
        clientPokemonNonUniformScale.remove(pokemonUuid);
    }
    
    /**
     * Set Y offset for a Pokemon position on SERVER and sync to clients.
     * 
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     * @param yOffset Y offset
     */
    public static void setPokemonYOffset(class_3218 world, UUID pokemonUuid, class_2338 pos, float yOffset) {
        Ball_stickers.LOGGER.debug("[SpawnAnimationTracker] Setting Pokemon {} Y offset: {}", pokemonUuid, yOffset);
        
        // Use special marker -888 for Y offset
        RotatePokemonPayload payload = new RotatePokemonPayload(pokemonUuid, -888f, yOffset, 0f);
        
        Set<class_3222> sentTo = new HashSet<>();
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, payload);
            sentTo.add(player);
        }
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
    
    /**
     * Set Y offset on CLIENT
     * CLIENT SIDE
     * @param pokemonUuid The Pokemon's UUID
     * @param yOffset Y offset
     */
    public static void setYOffsetOnClient(UUID pokemonUuid, float yOffset) {
        // An offset of exactly zero removes the entry, so getYOffsetOnClient returns its 0
        // default.
        if (yOffset == 0) {
            clientPokemonYOffset.remove(pokemonUuid);
        } else {
            clientPokemonYOffset.put(pokemonUuid, yOffset);
        }
    }
    
    /**
     * Get Y offset for a Pokemon on CLIENT
     * CLIENT SIDE
     * @return Y offset, or 0 if not set
     */
    public static float getYOffsetOnClient(UUID pokemonUuid) {
        return clientPokemonYOffset.getOrDefault(pokemonUuid, 0f);
    }
    
    /**
     * Check if Pokemon has Y offset set
     * CLIENT SIDE
     */
    public static boolean hasYOffset(UUID pokemonUuid) {
        return clientPokemonYOffset.containsKey(pokemonUuid);
    }
    
    /**
     * Clear Y offset for a Pokemon on CLIENT
     * CLIENT SIDE
     */
    public static void clearYOffsetOnClient(UUID pokemonUuid) {
        clientPokemonYOffset.remove(pokemonUuid);
    }
    
    /**
     * Set Pokemon transform (rotation + Y offset) on the SERVER and sync to clients.
     * This sends both rotation and Y offset packets together.
     * 
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position of the Pokemon
     * @param pitch Pitch rotation
     * @param roll Roll rotation
     * @param extraYaw Extra yaw rotation
     * @param yOffset Y offset
     */
    public static void setPokemonTransform(class_3218 world, UUID pokemonUuid, class_2338 pos, float pitch, float roll, float extraYaw, float yOffset) {
        // Send rotation payload
        RotatePokemonPayload rotPayload = new RotatePokemonPayload(pokemonUuid, pitch, roll, extraYaw);
        
        // sentTo collects both the tracking players and the nearby players. The Y-offset payload
        // below can then reach the same recipients once each.
        Set<class_3222> sentTo = new HashSet<>();
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, rotPayload);
            sentTo.add(player);
        }
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, rotPayload);
                // Adding nearby players here is what lets them also receive the Y-offset payload.
                sentTo.add(player);
            }
        }
        
        // Send Y offset payload
        RotatePokemonPayload yPayload = new RotatePokemonPayload(pokemonUuid, -888f, yOffset, 0f);
        // The rotation goes out before the Y offset to every recipient.
        for (class_3222 player : sentTo) {
            ServerPlayNetworking.send(player, yPayload);
        }
    }
    
    /**
     * Clear Pokemon transform data (rotation, Y offset) on the SERVER and sync to clients
     */
    public static void clearPokemonTransform(class_3218 world, UUID pokemonUuid, class_2338 pos) {
        // Send reset rotation payload
        RotatePokemonPayload rotPayload = new RotatePokemonPayload(pokemonUuid, 0f, 0f, 0f);
        
        // Same recipient collection as setPokemonTransform, so both reset payloads reach the same
        // players.
        Set<class_3222> sentTo = new HashSet<>();
        for (class_3222 player : PlayerLookup.tracking(world, pos)) {
            ServerPlayNetworking.send(player, rotPayload);
            sentTo.add(player);
        }
        for (class_3222 player : PlayerLookup.around(world, class_243.method_24953(pos), 64.0)) {
            if (!sentTo.contains(player)) {
                ServerPlayNetworking.send(player, rotPayload);
                sentTo.add(player);
            }
        }
        
        // Send reset Y offset payload
        RotatePokemonPayload yPayload = new RotatePokemonPayload(pokemonUuid, -888f, 0f, 0f);
        // A -888 marker with a 0 offset makes setYOffsetOnClient remove the entry.
        for (class_3222 player : sentTo) {
            ServerPlayNetworking.send(player, yPayload);
        }
    }
}
