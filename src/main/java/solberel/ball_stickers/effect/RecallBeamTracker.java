package solberel.ball_stickers.effect;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.network.RecallBeamColorPayload;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Tracker for recall beam custom colors.
 * Manages which Pokemon have custom beam colors and provides color data to the renderer.
 */
public class RecallBeamTracker {
    
    // Client: Track beam colors received from the server
    private static final Map<UUID, int[]> clientRecallBeamColors = new ConcurrentHashMap<>();
    
    // Server: Track beam colors sent to clients
    private static final Map<UUID, int[]> serverRecallBeamColors = new ConcurrentHashMap<>();
    
    /**
     * Sync recall beam colors to all nearby clients
     * @param world The server world
     * @param pokemonUuid The Pokemon's UUID
     * @param pos The position to sync in
     * @param colors The color list
     */
    public static void setRecallBeamColors(class_3218 world, UUID pokemonUuid, class_243 pos, List<Integer> colors) {
        // A null or empty list falls back to a single default colour, so the server never sends an
        // empty array here. An empty array is the clear signal used by clearRecallBeamColors.
        if (colors == null || colors.isEmpty()) {
            // Use default color
            colors = List.of(RecallBeamColorData.DEFAULT_COLOR);
        }
        
        // Unboxing each Integer means a null element in the list throws a NullPointerException at
        // this point.
        int[] colorArray = colors.stream().mapToInt(i -> i).toArray();
        // A later call for the same UUID overwrites the stored colours rather than merging them.
        serverRecallBeamColors.put(pokemonUuid, colorArray);
        
        Ball_stickers.LOGGER.debug("[RecallBeamTracker] Setting recall beam colors for {} with {} colors", 
            pokemonUuid, colors.size());
        
        RecallBeamColorPayload payload = new RecallBeamColorPayload(pokemonUuid, colorArray);
        
        // Only players within 64 blocks of pos receive the colours. Players farther away keep
        // whatever they had before.
        for (class_3222 player : PlayerLookup.around(world, pos, 64.0)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
    
    /**
     * Clear recall beam colors for a Pokemon
     */
    public static void clearRecallBeamColors(class_3218 world, UUID pokemonUuid, class_243 pos) {
        serverRecallBeamColors.remove(pokemonUuid);
        
        // An empty array tells setColorsOnClient to remove the entry instead of storing it.
        RecallBeamColorPayload payload = new RecallBeamColorPayload(pokemonUuid, new int[0]);
        
        for (class_3222 player : PlayerLookup.around(world, pos, 64.0)) {
            ServerPlayNetworking.send(player, payload);
        }
    }
    
    /**
     * Server: the colours last sent for a Pokemon, or null when none are stored
     */
    public static int[] getServerColors(UUID pokemonUuid) {
        return serverRecallBeamColors.get(pokemonUuid);
    }
    
    /**
     * Client: Set beam colors, or clear them when none are given
     */
    public static void setColorsOnClient(UUID pokemonUuid, int[] colors) {
        // Null or zero-length input removes the entry, matching the empty payload sent by
        // clearRecallBeamColors.
        if (colors != null && colors.length > 0) {
            clientRecallBeamColors.put(pokemonUuid, colors);
            Ball_stickers.LOGGER.debug("[RecallBeamTracker] Set client colors for {} with {} colors", pokemonUuid, colors.length);
        } else {
            clientRecallBeamColors.remove(pokemonUuid);
            Ball_stickers.LOGGER.debug("[RecallBeamTracker] Cleared client colors for {}", pokemonUuid);
        }
    }
    
    /**
     * Check if Pokemon has custom recall beam gradient
     */
    public static boolean hasCustomColors(UUID pokemonUuid) {
        return clientRecallBeamColors.containsKey(pokemonUuid);
    }
    
    /**
     * Get recall beam colors for a Pokemon
     */
    public static int[] getColors(UUID pokemonUuid) {
        // Returns null when no colours are set. The returned array is the one held in the map.
        return clientRecallBeamColors.get(pokemonUuid);
    }
    
    /**
     * Get interpolated color for a specific position along the beam
     * @param pokemonUuid The Pokemon's UUID
     * @param t Position along beam (clamped to 0.0-1.0)
     * @return packed color value
     */
    public static int getColorAt(UUID pokemonUuid, float t) {
        int[] colors = clientRecallBeamColors.get(pokemonUuid);
        if (colors == null || colors.length == 0) {
            return RecallBeamColorData.DEFAULT_COLOR;
        }
        
        // One colour needs no blending, and this also keeps colors.length - 1 from being zero
        // below.
        if (colors.length == 1) {
            return colors[0];
        }
        
        // Worked example: with 3 colours and t = 0.75, position is 1.5, so index is 1 and frac is
        // 0.5. The result is halfway between colors[1] and colors[2].
        t = Math.max(0.0f, Math.min(1.0f, t));
        float position = t * (colors.length - 1);
        int index = (int) position;
        float frac = position - index;
        
        // Only t = 1.0 lands here, with index equal to the last slot. Reading index + 1 would go
        // past the end of the array.
        if (index >= colors.length - 1) {
            return colors[colors.length - 1];
        }
        
        // Use RecallBeamColorData's static method for interpolation
        return RecallBeamColorData.lerpColor(colors[index], colors[index + 1], frac);
    }
    
    /**
     * Get interpolated RGB for a specific position along the beam
     * @param pokemonUuid The Pokemon's UUID
     * @param t Position along beam (clamped to 0.0-1.0)
     * @return float array [r, g, b]
     */
    public static float[] getRGBAt(UUID pokemonUuid, float t) {
        return RecallBeamColorData.getRGB(getColorAt(pokemonUuid, t));
    }
    
    /**
     * Clear all client state
     */
    public static void clearClientState() {
        // Only the client map is cleared. Server-side entries stay as they are.
        clientRecallBeamColors.clear();
    }
}
