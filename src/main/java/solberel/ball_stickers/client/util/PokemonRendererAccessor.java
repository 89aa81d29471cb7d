package solberel.ball_stickers.client.util;

import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;

import solberel.ball_stickers.Ball_stickers;

import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Vector4f;

/**
 * Utility class for accessing the static recallBeamColour field in PokemonRenderer
 * using reflection. This allows us to modify the release beam colors.
 */
@Environment(EnvType.CLIENT)
public class PokemonRendererAccessor {

    /**
     * Resolved once in the static block; null together with fieldAccessFailed means every accessor
     * call becomes a no-op or returns null.
     */
    private static Field recallBeamColourField = null;
    private static boolean fieldAccessFailed = false;

    static {
        try {
            recallBeamColourField = PokemonRenderer.class.getDeclaredField("recallBeamColour");
            // The field is not public, so reflective reads and writes need accessibility turned on
            // first.
            recallBeamColourField.setAccessible(true);
            Ball_stickers.LOGGER.info("[PokemonRendererAccessor] Successfully accessed recallBeamColour field");
        } catch (NoSuchFieldException e) {
            Ball_stickers.LOGGER.error("[PokemonRendererAccessor] Could not find recallBeamColour field: {}", e.getMessage());
            fieldAccessFailed = true;
        } catch (Exception e) {
            Ball_stickers.LOGGER.error("[PokemonRendererAccessor] Error accessing recallBeamColour field: {}", e.getMessage());
            fieldAccessFailed = true;
        }
    }

    /**
     * Get the current recall beam colour.
     * @return The current Vector4f colour, or null if access failed.
     */
    public static Vector4f getRecallBeamColour() {
        if (fieldAccessFailed || recallBeamColourField == null) {
            return null;
        }
        try {
            // A null receiver is passed because the field is static on PokemonRenderer.
            return (Vector4f) recallBeamColourField.get(null);
        } catch (Exception e) {
            Ball_stickers.LOGGER.debug("[PokemonRendererAccessor] Error getting recallBeamColour: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Set the recall beam colour to a new value.
     * @param color The new Vector4f colour to set.
     */
    public static void setRecallBeamColour(Vector4f color) {
        if (fieldAccessFailed || recallBeamColourField == null || color == null) {
            return;
        }
        try {
            // The vector held by the field is mutated in place rather than the field being
            // reassigned, so any renderer code holding that same Vector4f sees the new colour.
            Vector4f current = (Vector4f) recallBeamColourField.get(null);
            // If the field itself is null, nothing is written and the call silently does nothing.
            if (current != null) {
                current.set(color.x, color.y, color.z, color.w);
            }
        } catch (Exception e) {
            Ball_stickers.LOGGER.debug("[PokemonRendererAccessor] Error setting recallBeamColour: {}", e.getMessage());
        }
    }

    /**
     * Copy the current recall beam colour values.
     * @return A copy of the current Vector4f, or white (1,1,1,1) if access failed.
     */
    public static Vector4f copyRecallBeamColour() {
        Vector4f current = getRecallBeamColour();
        if (current != null) {
            // Returns a copy so callers can keep a snapshot that later setRecallBeamColour calls
            // will not change.
            return new Vector4f(current);
        }
        // When the field cannot be read, opaque white (1,1,1,1) is returned so callers always get
        // a usable colour.
        return new Vector4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Check if the field access succeeded and the class is functional.
     * @return true if we can use the accessor, false otherwise.
     */
    public static boolean isAvailable() {
        return !fieldAccessFailed && recallBeamColourField != null;
    }
}
