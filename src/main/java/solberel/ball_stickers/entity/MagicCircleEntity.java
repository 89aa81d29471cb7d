/*
 * Plays a timed two-ring effect: the server side counts ticks, eases the inner ring's scale up,
 * fades the outer ring in, turns both rings in opposite directions and discards the entity once
 * the count reaches lifetime. Ring values sit in field_6011 under the class_2940 keys, which
 * method_5693 seeds. The count, maxScale, rotationSpeed and lifetime are plain fields.
 * getOverallAlpha turns the count alone into an end fade.
 */
package solberel.ball_stickers.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

/**
 * Entity that renders a magic circle with animated rotating rings.
 */
public class MagicCircleEntity extends class_1297 {

    // Synced data
    private static final class_2940<Float> INNER_SCALE = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13320);
    /**
     * Each key comes from method_12791 for this class and gets its starting value in method_5693;
     * the Float keys hold scale, alpha and angles, and the Integer keys hold 0xRRGGBB colors.
     */
    private static final class_2940<Float> OUTER_ALPHA = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> INNER_ROTATION = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> OUTER_ROTATION = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13320);
    private static final class_2940<Integer> INNER_COLOR = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> OUTER_COLOR = class_2945.method_12791(MagicCircleEntity.class, class_2943.field_13327);

    // Animation timing constants (in ticks)
    public static final int SCALE_UP_DURATION = 20;
    /**
     * The outer fade starts at tick 10 and lasts 15 ticks, so it overlaps the 20-tick scale-up and
     * reaches full alpha at tick 25.
     */
    public static final int OUTER_FADE_START = 10;
    public static final int OUTER_FADE_DURATION = 15;
    public static final int HOLD_DURATION = 60;  // 3 seconds
    public static final int FADE_OUT_DURATION = 20;

    // Internal state
    private int ticksExisted = 0;
    private int lifetime;
    private float maxScale = 2.5f;
    private float rotationSpeed = 2.0f;

    public MagicCircleEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        // Default lifetime is 20 + 60 + 20 = 100 ticks, the same tick at which getOverallAlpha
        // reaches 0.
        this.lifetime = SCALE_UP_DURATION + HOLD_DURATION + FADE_OUT_DURATION;
    }

    public MagicCircleEntity(class_1937 world, double x, double y, double z) {
        // Reading ModEntities.MAGIC_CIRCLE initializes ModEntities if that has not happened yet,
        // which registers all of its entity types.
        this(ModEntities.MAGIC_CIRCLE, world);
        this.method_5814(x, y, z);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(INNER_SCALE, 0.0f);
        builder.method_56912(OUTER_ALPHA, 0.0f);
        builder.method_56912(INNER_ROTATION, 0.0f);
        builder.method_56912(OUTER_ROTATION, 0.0f);
        builder.method_56912(INNER_COLOR, 0xFFFFFF);
        builder.method_56912(OUTER_COLOR, 0xFFFFFF);
    }

    // Getters and setters
    public float getInnerScale() { return this.field_6011.method_12789(INNER_SCALE); }
    public void setInnerScale(float scale) { this.field_6011.method_12778(INNER_SCALE, scale); }

    public float getOuterAlpha() { return this.field_6011.method_12789(OUTER_ALPHA); }
    /**
     * Only alpha is clamped: 1.3 is stored as 1.0 and -0.2 as 0.0.
     */
    public void setOuterAlpha(float alpha) { this.field_6011.method_12778(OUTER_ALPHA, Math.max(0.0f, Math.min(1.0f, alpha))); }

    public float getInnerRotation() { return this.field_6011.method_12789(INNER_ROTATION); }
    public void setInnerRotation(float rotation) { this.field_6011.method_12778(INNER_ROTATION, rotation); }

    public float getOuterRotation() { return this.field_6011.method_12789(OUTER_ROTATION); }
    public void setOuterRotation(float rotation) { this.field_6011.method_12778(OUTER_ROTATION, rotation); }

    public int getInnerColor() { return this.field_6011.method_12789(INNER_COLOR); }
    public void setInnerColor(int color) { this.field_6011.method_12778(INNER_COLOR, color); }

    public int getOuterColor() { return this.field_6011.method_12789(OUTER_COLOR); }
    public void setOuterColor(int color) { this.field_6011.method_12778(OUTER_COLOR, color); }

    /**
     * Packs the first three entries of each array as 0xRRGGBB, e.g. {255, 128, 0} gives 0xFF8000;
     * entries are not masked, so each must be 0–255, and an array shorter than three throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setColors(int[] innerRgb, int[] outerRgb) {
        setInnerColor((innerRgb[0] << 16) | (innerRgb[1] << 8) | innerRgb[2]);
        setOuterColor((outerRgb[0] << 16) | (outerRgb[1] << 8) | outerRgb[2]);
    }

    public void setMaxScale(float scale) { this.maxScale = scale; }
    public float getMaxScale() { return this.maxScale; }
    public void setRotationSpeed(float speed) { this.rotationSpeed = speed; }

    public int getTicksExisted() { return ticksExisted; }

    /**
     * Get overall alpha for the whole effect (fades out at end)
     */
    public float getOverallAlpha() {
        // Works from the constants, not from lifetime: fading starts at tick 80, so tick 90 gives
        // 1 - 10/20 = 0.5 and tick 100 onward gives 0, even if setLifetime changed lifetime.
        int fadeOutStart = SCALE_UP_DURATION + HOLD_DURATION;
        if (ticksExisted >= fadeOutStart) {
            float fadeProgress = (float) (ticksExisted - fadeOutStart) / FADE_OUT_DURATION;
            return 1.0f - Math.min(1.0f, fadeProgress);
        }
        return 1.0f;
    }

    /**
     * ticksExisted rises on every call, before the field_9236 check, so getOverallAlpha has a
     * count on both sides; ring values are written only when field_9236 is false.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        ticksExisted++;

        if (!this.method_37908().field_9236) {
            // Inner ring scale animation
            if (ticksExisted <= SCALE_UP_DURATION) {
                // Ease-out 1 - (1 - p)²: at tick 10, p = 0.5 gives 0.75, so with maxScale 2.5 the
                // scale is 1.875; tick 20 reaches the full 2.5.
                float progress = (float) ticksExisted / SCALE_UP_DURATION;
                float easedScale = 1.0f - (1.0f - progress) * (1.0f - progress);
                setInnerScale(easedScale * maxScale);
            } else {
                setInnerScale(maxScale);
            }

            // Outer ring fade-in
            if (ticksExisted >= OUTER_FADE_START) {
                // Ticks 10 to 25 map linearly to alpha 0–1, e.g. tick 16 gives 6/15 = 0.4; before
                // tick 10 alpha keeps its value, 0 from method_5693.
                int fadeProgress = ticksExisted - OUTER_FADE_START;
                if (fadeProgress <= OUTER_FADE_DURATION) {
                    float alpha = (float) fadeProgress / OUTER_FADE_DURATION;
                    setOuterAlpha(alpha);
                } else {
                    setOuterAlpha(1.0f);
                }
            }

            // Rotation
            setInnerRotation(getInnerRotation() - rotationSpeed);
            // The angles change by rotationSpeed each tick and are not wrapped: with 2.0 they
            // stand at -200 and 200 by tick 100.
            setOuterRotation(getOuterRotation() + rotationSpeed);

            // End of lifetime
            if (ticksExisted >= lifetime) {
                this.method_31472();
            }
        }
    }

    public void setLifetime(int ticks) { this.lifetime = ticks; }

    /**
     * Each key is read only if present, so a missing one keeps the current value. Lifetime and the
     * angles are never saved. Scale is recomputed from the restored count on the next server tick,
     * and alpha is too once the count is 10 or more.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("TicksExisted")) ticksExisted = nbt.method_10550("TicksExisted");
        if (nbt.method_10545("MaxScale")) maxScale = nbt.method_10583("MaxScale");
        if (nbt.method_10545("RotationSpeed")) rotationSpeed = nbt.method_10583("RotationSpeed");
        if (nbt.method_10545("InnerColor")) setInnerColor(nbt.method_10550("InnerColor"));
        if (nbt.method_10545("OuterColor")) setOuterColor(nbt.method_10550("OuterColor"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("TicksExisted", ticksExisted);
        nbt.method_10548("MaxScale", maxScale);
        nbt.method_10548("RotationSpeed", rotationSpeed);
        nbt.method_10569("InnerColor", getInnerColor());
        nbt.method_10569("OuterColor", getOuterColor());
    }

    @Override public boolean method_5863() { return false; }
    @Override public boolean method_31746() { return false; }
    @Override public boolean method_5640(double distance) { return distance < 65536.0D; }
}
