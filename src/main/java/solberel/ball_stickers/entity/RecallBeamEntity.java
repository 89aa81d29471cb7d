/*
 * Short-lived beam marker whose colour, target height, opacity and optional gradient palette live
 * in tracked data. The constructors set position, main colour and a target height three blocks
 * above the spawn point. The per-tick method fades opacity over the last ten ticks and removes the
 * entity at forty. The gradient travels as a comma-separated hex string and is parsed back lazily
 * into a cached int array, which getColorAt interpolates for any point along the beam. Colour,
 * target height and palette go to NBT; opacity and age do not.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class RecallBeamEntity extends class_1297 {
    /**
     * Tracked-data keys. Their defaults are supplied in the builder override below, and every
     * getter and setter reads or writes through them.
     */
    private static final class_2940<Integer> BEAM_COLOR = class_2945.method_12791(RecallBeamEntity.class, class_2943.field_13327);
    private static final class_2940<Float> TARGET_Y = class_2945.method_12791(RecallBeamEntity.class, class_2943.field_13320);
    private static final class_2940<Float> ALPHA = class_2945.method_12791(RecallBeamEntity.class, class_2943.field_13320);
    private static final class_2940<String> GRADIENT_COLORS = class_2945.method_12791(RecallBeamEntity.class, class_2943.field_13326);

    public static final int DEFAULT_COLOR = 0x3399FF;

    /**
     * Counted separately on each side and never saved, so a reloaded beam starts its forty-tick
     * life again.
     */
    private int ticksExisted = 0;
    private static final int MAX_LIFETIME = 40;
    /**
     * Parsed palette, set by setGradientColors or filled on first read; null means nothing is
     * cached yet.
     */
    private int[] gradientColorsCache = null;

    public RecallBeamEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        this.method_5875(true);
    }

    public RecallBeamEntity(class_1937 world, double x, double y, double z, int beamColor) {
        this(ModEntities.RECALL_BEAM, world);
        this.method_5814(x, y, z);
        this.setBeamColor(beamColor);
        this.setTargetY((float) y + 3.0f);
        this.setAlpha(1.0f);
    }

    /**
     * Создать луч с готовой палитрой.
     * Первый цвет становится основным цветом луча.
     */
    public RecallBeamEntity(class_1937 world, double x, double y, double z, int[] colors) {
        // An empty array falls back to DEFAULT_COLOR, and setGradientColors then stores an empty
        // string. The colors argument must not be null, because its length is read here.
        this(world, x, y, z, colors.length > 0 ? colors[0] : DEFAULT_COLOR);
        setGradientColors(colors);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(BEAM_COLOR, DEFAULT_COLOR);
        builder.method_56912(TARGET_Y, 0f);
        builder.method_56912(ALPHA, 1.0f);
        builder.method_56912(GRADIENT_COLORS, "");
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ticksExisted++;

        if (ticksExisted > 30) {
            // The fade runs over ticks 31 to 40: tick 31 gives progress 0.1 and alpha 0.9, tick 35
            // gives 0.5, and tick 40 gives 0.0 just as the entity is removed.
            float fadeProgress = (ticksExisted - 30) / 10f;
            setAlpha(1.0f - fadeProgress);
        }

        if (ticksExisted >= MAX_LIFETIME) {
            this.method_31472();
        }
    }

    // --- Геттеры / сеттеры ---

    public int getBeamColor() {
        return this.field_6011.method_12789(BEAM_COLOR);
    }

    public void setBeamColor(int color) {
        this.field_6011.method_12778(BEAM_COLOR, color);
    }

    public float getTargetY() {
        return this.field_6011.method_12789(TARGET_Y);
    }

    public void setTargetY(float targetY) {
        this.field_6011.method_12778(TARGET_Y, targetY);
    }

    public float getAlpha() {
        return this.field_6011.method_12789(ALPHA);
    }

    public void setAlpha(float alpha) {
        this.field_6011.method_12778(ALPHA, alpha);
    }

    public int getTicksExisted() {
        return ticksExisted;
    }

    // --- Gradient ---

    /**
     * Синхронизировать цвета через строку "RRGGBB,RRGGBB,..."
     * Передаётся на клиент через DataTracker.
     */
    public void setGradientColors(int[] colors) {
        // Null or empty input clears both the tracked string and the cache, so getGradientColors
        // then returns null.
        if (colors == null || colors.length == 0) {
            this.field_6011.method_12778(GRADIENT_COLORS, "");
            this.gradientColorsCache = null;
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < colors.length; i++) {
            if (i > 0) sb.append(",");
            // Masking keeps the low 24 bits, so any alpha byte is dropped and each entry is six
            // hex digits; {0xFF0000, 0x0000FF} becomes FF0000,0000FF.
            sb.append(String.format("%06X", colors[i] & 0xFFFFFF));
        }
        this.field_6011.method_12778(GRADIENT_COLORS, sb.toString());
        // The caller's array itself is cached, not a copy.
        this.gradientColorsCache = colors;
    }

    public int[] getGradientColors() {
        // A cached array is returned first. Where only the tracked string is known, the parse
        // below runs once and its result is kept.
        if (gradientColorsCache != null) return gradientColorsCache;
        String str = this.field_6011.method_12789(GRADIENT_COLORS);
        if (str == null || str.isEmpty()) return null;
        String[] parts = str.split(",");
        int[] colors = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                // Each part is parsed as base 16, so FF0000 gives 0xFF0000. One malformed part
                // makes the whole palette null rather than partial.
                colors[i] = Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        gradientColorsCache = colors;
        return colors;
    }

    public boolean hasGradient() {
        int[] colors = getGradientColors();
        // A single-colour palette does not count as a gradient, which matches getColorAt returning
        // that one colour.
        return colors != null && colors.length > 1;
    }

    /**
     * Цвет в точке t ∈ [0..1] вдоль градиента (линейная интерполяция между соседними цветами).
     */
    public int getColorAt(float t) {
        int[] colors = getGradientColors();
        if (colors == null || colors.length == 0) return getBeamColor();
        if (colors.length == 1) return colors[0];

        t = Math.max(0f, Math.min(1f, t));
        // t is spread over the segments. With three colours and t = 0.75, pos is 1.5, so idx 1 and
        // frac 0.5 blend colours 1 and 2 halfway.
        float pos = t * (colors.length - 1);
        int idx = (int) pos;
        float frac = pos - idx;

        // Only t = 1 reaches this line, where idx is the last index and there is no next colour.
        if (idx >= colors.length - 1) return colors[colors.length - 1];

        int c1 = colors[idx];
        int c2 = colors[idx + 1];
        // Each channel is blended on its own and truncated toward zero. Red going from 0xFF to
        // 0x00 at frac 0.5 gives 127.
        int r = (int) (((c1 >> 16) & 0xFF) + (((c2 >> 16) & 0xFF) - ((c1 >> 16) & 0xFF)) * frac);
        int g = (int) (((c1 >> 8) & 0xFF) + (((c2 >> 8) & 0xFF) - ((c1 >> 8) & 0xFF)) * frac);
        int b = (int) ((c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * frac);
        return (r << 16) | (g << 8) | b;
    }

    // --- NBT ---

    @Override
    protected void method_5749(class_2487 nbt){
        // Each key is optional, so a missing key keeps the value set by the builder defaults or
        // the constructor.
        if (nbt.method_10545("beamColor")) setBeamColor(nbt.method_10550("beamColor"));
        if (nbt.method_10545("targetY")) setTargetY(nbt.method_10583("targetY"));
        if (nbt.method_10545("gradientColors")) setGradientColors(nbt.method_10561("gradientColors"));
    }

    @Override
    protected void method_5652(class_2487 nbt){
        nbt.method_10569("beamColor", getBeamColor());
        nbt.method_10548("targetY", getTargetY());
        int[] colors = getGradientColors();
        // An absent palette writes no key, so reading the data back leaves the gradient string
        // empty.
        if (colors != null && colors.length > 0) nbt.method_10539("gradientColors", colors);
    }

    @Override
    public boolean method_31746() {
        return false;
    }
}
