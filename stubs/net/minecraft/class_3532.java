// Stand-in for Minecraft's MathHelper (net.minecraft.util.math.MathHelper).
package net.minecraft;

public class class_3532 {
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    /**
     * Computes the exact sine, unlike Minecraft, which reads a lookup table, so results can differ
     * slightly; the cosine below is alike.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
