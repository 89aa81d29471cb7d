package solberel.ball_stickers.util;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for retrieving Pokemon type colors.
 * Uses Cobblemon's ElementalType system.
 */
public class PokemonTypeColors {
    
    // Maps lowercase type names to RGB color arrays [r, g, b]
    private static final Map<String, int[]> TYPE_COLORS = new HashMap<>();
    /**
     * This array and every value in the map are returned to callers without copying, so a caller
     * that writes into a returned array changes the colour for every later lookup.
     */
    private static final int[] DEFAULT_COLOR = new int[]{255, 255, 255}; // White fallback
    
    static {
        // Initialize type colors (0-255 RGB)
        TYPE_COLORS.put("normal", new int[]{0xA8, 0xA7, 0x7A});    // #A8A77A
        TYPE_COLORS.put("fire", new int[]{0xEE, 0x81, 0x30});      // #EE8130
        TYPE_COLORS.put("water", new int[]{0x63, 0x90, 0xF0});     // #6390F0
        TYPE_COLORS.put("electric", new int[]{0xF7, 0xD0, 0x2C});  // #F7D02C
        TYPE_COLORS.put("grass", new int[]{0x7A, 0xC7, 0x4C});     // #7AC74C
        TYPE_COLORS.put("ice", new int[]{0x96, 0xD9, 0xD6});       // #96D9D6
        TYPE_COLORS.put("fighting", new int[]{0xC2, 0x2E, 0x28});  // #C22E28
        TYPE_COLORS.put("poison", new int[]{0xA3, 0x3E, 0xA1});    // #A33EA1
        TYPE_COLORS.put("ground", new int[]{0xE2, 0xBF, 0x65});    // #E2BF65
        TYPE_COLORS.put("flying", new int[]{0xA9, 0x8F, 0xF3});    // #A98FF3
        TYPE_COLORS.put("psychic", new int[]{0xF9, 0x55, 0x87});   // #F95587
        TYPE_COLORS.put("bug", new int[]{0xA6, 0xB9, 0x1A});       // #A6B91A
        TYPE_COLORS.put("rock", new int[]{0xB6, 0xA1, 0x36});      // #B6A136
        TYPE_COLORS.put("ghost", new int[]{0x73, 0x57, 0x97});     // #735797
        TYPE_COLORS.put("dragon", new int[]{0x6F, 0x35, 0xFC});    // #6F35FC
        TYPE_COLORS.put("dark", new int[]{0x70, 0x57, 0x46});      // #705746
        TYPE_COLORS.put("steel", new int[]{0xB7, 0xB7, 0xCE});     // #B7B7CE
        TYPE_COLORS.put("fairy", new int[]{0xD6, 0x85, 0xAD});     // #D685AD
    }
    
    /**
     * Gets the RGB color array for a Pokemon type by name.
     * @param typeName The type name (e.g., "fire", "water")
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getColorForType(String typeName) {
        // The lookup ignores case, so "Fire" and "FIRE" both match "fire"; a name missing from the
        // table falls back to white, and a null name throws.
        return TYPE_COLORS.getOrDefault(typeName.toLowerCase(), DEFAULT_COLOR);
    }
    
    /**
     * Gets the RGB color array for a Cobblemon ElementalType.
     * @param type The ElementalType
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getColorForType(ElementalType type) {
        if (type == null) {
            return DEFAULT_COLOR;
        }
        return getColorForType(type.getName());
    }
    
    /**
     * Gets the primary type color for a Pokemon.
     * @param pokemon The Pokemon
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getPrimaryTypeColor(Pokemon pokemon) {
        if (pokemon == null) {
            return DEFAULT_COLOR;
        }
        ElementalType primaryType = pokemon.getPrimaryType();
        return getColorForType(primaryType);
    }
    
    /**
     * Gets the secondary type color for a Pokemon (falls back to primary if no secondary).
     * @param pokemon The Pokemon
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getSecondaryTypeColor(Pokemon pokemon) {
        if (pokemon == null) {
            return DEFAULT_COLOR;
        }
        ElementalType secondaryType = pokemon.getSecondaryType();
        if (secondaryType == null) {
            // A single-type Pokemon gives its primary colour here, so two-colour effects show one
            // colour twice and never white.
            return getPrimaryTypeColor(pokemon);
        }
        return getColorForType(secondaryType);
    }
    
    /**
     * Gets the primary type color for a PokemonEntity.
     * @param entity The PokemonEntity
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getPrimaryTypeColor(PokemonEntity entity) {
        // A missing entity or a missing Pokemon on it both give white rather than throwing.
        if (entity == null || entity.getPokemon() == null) {
            return DEFAULT_COLOR;
        }
        return getPrimaryTypeColor(entity.getPokemon());
    }
    
    /**
     * Gets the secondary type color for a PokemonEntity.
     * @param entity The PokemonEntity
     * @return RGB array [r, g, b] with values 0-255
     */
    public static int[] getSecondaryTypeColor(PokemonEntity entity) {
        if (entity == null || entity.getPokemon() == null) {
            return DEFAULT_COLOR;
        }
        return getSecondaryTypeColor(entity.getPokemon());
    }
    
    /**
     * Converts an RGB array to a packed ARGB int.
     * @param rgb RGB array [r, g, b] with values 0-255
     * @param alpha Alpha value (0-255)
     * @return Packed ARGB int (0xAARRGGBB format)
     */
    public static int toPackedColor(int[] rgb, int alpha) {
        // Inputs are not masked, so each channel must lie in 0-255; a larger value bleeds into the
        // neighbouring channel. Alpha 255 shifted left by 24 sets the sign bit, so an opaque
        // colour is a negative int, which is expected for 0xAARRGGBB. Example: fire {0xEE, 0x81,
        // 0x30} with alpha 255 packs to 0xFFEE8130.
        return (alpha << 24) | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
    }
    
    /**
     * Converts an RGB array to a packed ARGB int with full opacity.
     * @param rgb RGB array [r, g, b] with values 0-255
     * @return Packed ARGB int (0xAARRGGBB format)
     */
    public static int toPackedColor(int[] rgb) {
        return toPackedColor(rgb, 255);
    }
    
    /**
     * Converts an RGB array to normalized float RGB values (0.0-1.0).
     * @param rgb RGB array [r, g, b] with values 0-255
     * @return float array [r, g, b] with values 0.0-1.0
     */
    public static float[] toFloatColor(int[] rgb) {
        // Each channel is divided by 255, so 0 maps to 0.0 and 255 to 1.0; for example 0x80 (128)
        // becomes about 0.502.
        return new float[]{rgb[0] / 255.0f, rgb[1] / 255.0f, rgb[2] / 255.0f};
    }
}
