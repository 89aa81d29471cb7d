package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stores the stained glass block item used for the recall beam color.
 * The actual beam color value is derived from this item via getColor().
 */
public record RecallBeamColorData(class_1799 glassItem) {

    public static final RecallBeamColorData EMPTY = new RecallBeamColorData(class_1799.field_8037);
    /**
     * Used for plain glass, unknown items, no glass at all, and an empty list in createGradient.
     */
    public static final int DEFAULT_COLOR = 0x3399FF;

    /**
     * Saved under the key "glass_v1". A missing key reads as empty, so renaming it makes older
     * saved data lose its glass.
     */
    public static final Codec<RecallBeamColorData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_49266.optionalFieldOf("glass_v1", class_1799.field_8037).forGetter(RecallBeamColorData::glassItem)
    ).apply(instance, RecallBeamColorData::new));

    public static final class_9139<class_9129, RecallBeamColorData> PACKET_CODEC = new class_9139<>() {
        @Override
        public RecallBeamColorData decode(class_9129 buf) {
            // The flag comes first and a stack follows only when it is true. This must match the
            // order written in encode.
            if (buf.readBoolean()) {
                class_1799 stack = class_1799.field_48349.decode(buf);
                return new RecallBeamColorData(stack);
            }
            return EMPTY;
        }

        @Override
        public void encode(class_9129 buf, RecallBeamColorData data) {
            if (data.hasGlass()) {
                buf.method_52964(true);
                class_1799.field_48349.encode(buf, data.glassItem);
            } else {
                buf.method_52964(false);
            }
        }
    };

    public boolean hasGlass() {
        return glassItem != null && !glassItem.method_7960();
    }

    public class_1799 getGlass() {
        return glassItem != null ? glassItem : class_1799.field_8037;
    }

    public static RecallBeamColorData of(class_1799 item) {
        if (item == null || item.method_7960()) return EMPTY;
        // Only items passing isValidGlass are stored; anything else gives EMPTY.
        if (!isValidGlass(item)) return EMPTY;
        class_1799 copy = item.method_7972();
        copy.method_7939(1);
        return new RecallBeamColorData(copy);
    }

    // Check if item is stained/normal glass or glass pane
    public static boolean isValidGlass(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_1792 item = stack.method_7909();
        // The id string is matched by substring. Any id containing both "glass" and "stained"
        // passes, whatever its color; apart from those, only the exact ids "glass" and
        // "glass_pane" pass.
        String id = class_7923.field_41178.method_10221(item).method_12832();
        
        // Any stained glass or pane, plain glass, or plain glass pane
        if (id.contains("glass") && (id.contains("stained") || id.equals("glass") || id.equals("glass_pane"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the color value based on the glass item type.
     *
     * <h3>Mapping - stained glass (and pane) color:</h3>
     * <ul>
     *   <li>WHITE → 0xF9FFFE (16383998)</li>
     *   <li>ORANGE → 0xF9801D (16351261)</li>
     *   <li>MAGENTA → 0xC74EBD (13061821)</li>
     *   <li>LIGHT_BLUE → 0x3AB3DA (3847130)</li>
     *   <li>YELLOW → 0xFED83D (16701501)</li>
     *   <li>LIME → 0x80C71F (8439583)</li>
     *   <li>PINK → 0xF38BAA (15961002)</li>
     *   <li>GRAY → 0x474F52 (4673362)</li>
     *   <li>LIGHT_GRAY → 0x9D9D97 (10329495)</li>
     *   <li>CYAN → 0x169C9C (1481884)</li>
     *   <li>PURPLE → 0x8932B8 (8991416)</li>
     *   <li>BLUE → 0x3C44AA (3949738)</li>
     *   <li>BROWN → 0x835432 (8606770)</li>
     *   <li>GREEN → 0x5E7C16 (6192150)</li>
     *   <li>RED → 0xB02E26 (11546150)</li>
     *   <li>BLACK → 0x1D1D21 (1908001)</li>
     * </ul>
     * Plain glass, or no glass at all, gives DEFAULT_COLOR.
     *
     * @return RGB color as 24-bit integer (0xRRGGBB)
     */
    public int getColor() {
        if (!hasGlass()) return DEFAULT_COLOR;
        return getGlassColor(glassItem);
    }

    /**
     * Static method to get color from any stained glass item.
     */
    public static int getGlassColor(class_1799 stack) {
        // Each branch pairs two items that share one color. Any item outside these pairs,
        // class_1802.field_8280 included, gives DEFAULT_COLOR.
        if (stack == null || stack.method_7960()) return DEFAULT_COLOR;
        class_1792 item = stack.method_7909();

        if (item == class_1802.field_8483 || item == class_1802.field_8736) {
            return 0xf9fffe;
        } else if (item == class_1802.field_8393 || item == class_1802.field_8761) {
            return 0xf9801d;
        } else if (item == class_1802.field_8243 || item == class_1802.field_8119) {
            return 0xc74ebd;
        } else if (item == class_1802.field_8869 || item == class_1802.field_8196) {
            return 0x3ab3da;
        } else if (item == class_1802.field_8095 || item == class_1802.field_8703) {
            return 0xfed83d;
        } else if (item == class_1802.field_8340 || item == class_1802.field_8581) {
            return 0x80c71f;
        } else if (item == class_1802.field_8770 || item == class_1802.field_8500) {
            return 0xf38baa;
        } else if (item == class_1802.field_8507 || item == class_1802.field_8871) {
            return 0x474f52;
        } else if (item == class_1802.field_8363 || item == class_1802.field_8240) {
            return 0x9d9d97;
        } else if (item == class_1802.field_8685 || item == class_1802.field_8085) {
            return 0x169c9c;
        } else if (item == class_1802.field_8838 || item == class_1802.field_8739) {
            return 0x8932b8;
        } else if (item == class_1802.field_8126 || item == class_1802.field_8747) {
            return 0x3c44aa;
        } else if (item == class_1802.field_8332 || item == class_1802.field_8501) {
            return 0x835432;
        } else if (item == class_1802.field_8734 || item == class_1802.field_8656) {
            return 0x5e7c16;
        } else if (item == class_1802.field_8636 || item == class_1802.field_8879) {
            return 0xb02e26;
        } else if (item == class_1802.field_8410 || item == class_1802.field_8157) {
            return 0x1d1d21;
        }
        // Plain glass or unknown - return default
        return DEFAULT_COLOR;
    }

    /**
     * Returns a stained glass item from a color value.
     * Useful for reverse conversion; unknown colors give plain glass.
     */
    public static class_1799 getGlassFromColor(int color) {
        // For the sixteen listed colors, getGlassColor of the result returns the same color. Any
        // other value, DEFAULT_COLOR included, gives class_1802.field_8280, which getGlassColor
        // maps back to DEFAULT_COLOR.
        return switch (color) {
            case 0xf9fffe -> new class_1799(class_1802.field_8483);
            case 0xf9801d -> new class_1799(class_1802.field_8393);
            case 0xc74ebd -> new class_1799(class_1802.field_8243);
            case 0x3ab3da -> new class_1799(class_1802.field_8869);
            case 0xfed83d -> new class_1799(class_1802.field_8095);
            case 0x80c71f -> new class_1799(class_1802.field_8340);
            case 0xf38baa -> new class_1799(class_1802.field_8770);
            case 0x474f52 -> new class_1799(class_1802.field_8507);
            case 0x9d9d97 -> new class_1799(class_1802.field_8363);
            case 0x169c9c -> new class_1799(class_1802.field_8685);
            case 0x8932b8 -> new class_1799(class_1802.field_8838);
            case 0x3c44aa -> new class_1799(class_1802.field_8126);
            case 0x835432 -> new class_1799(class_1802.field_8332);
            case 0x5e7c16 -> new class_1799(class_1802.field_8734);
            case 0xb02e26 -> new class_1799(class_1802.field_8636);
            case 0x1d1d21 -> new class_1799(class_1802.field_8410);
            default -> new class_1799(class_1802.field_8280);
        };
    }

    /**
     * Get RGB float values (0.0-1.0) from a color integer.
     */
    public static float[] getRGB(int color) {
        // Example: 0x3399FF gives r 0.2, g 0.6, b 1.0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        return new float[]{r, g, b};
    }

    /**
     * Linear interpolation between two colors.
     * @param color1 First color (RGB)
     * @param color2 Second color (RGB)
     * @param t Interpolation factor (0.0-1.0)
     * @return Interpolated color
     */
    public static int lerpColor(int color1, int color2, float t) {
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;
        
        // Each channel is truncated, not rounded. For example, red 0x33 (51) to 0xB0 (176) at t =
        // 0.5 is 113.5, which gives 113.
        int r = (int) (r1 + (r2 - r1) * t);
        int g = (int) (g1 + (g2 - g1) * t);
        int b = (int) (b1 + (b2 - b1) * t);
        
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Create a smooth gradient between a list of colors.
     * @param colors List of colors to interpolate between
     * @param steps Number of gradient steps
     * @return Array of interpolated colors
     */
    public static int[] createGradient(List<Integer> colors, int steps) {
        // Empty and single-color lists fill every step with one color, and a steps value of zero
        // gives an empty array.
        if (colors.isEmpty()) {
            int[] result = new int[steps];
            for (int i = 0; i < steps; i++) result[i] = DEFAULT_COLOR;
            return result;
        }
        if (colors.size() == 1) {
            int[] result = new int[steps];
            for (int i = 0; i < steps; i++) result[i] = colors.get(0);
            return result;
        }
        
        int[] result = new int[steps];
        // Example: three colors over 10 steps give segmentSize 5.0. Step 7 has position 1.4, so it
        // blends the second and third colors with t = 0.4.
        float segmentSize = (float) steps / (colors.size() - 1);
        
        for (int i = 0; i < steps; i++) {
            float position = i / segmentSize;
            int colorIndex = (int) position;
            float t = position - colorIndex;
            
            if (colorIndex >= colors.size() - 1) {
                result[i] = colors.get(colors.size() - 1);
            } else {
                result[i] = lerpColor(colors.get(colorIndex), colors.get(colorIndex + 1), t);
            }
        }
        
        return result;
    }
}
