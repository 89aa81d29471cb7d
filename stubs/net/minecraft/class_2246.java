// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks): the blocks the mod and the stand-in
// world use, each with its block item.
package net.minecraft;

public class class_2246 {
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    public static final class_2248 field_10124 = register("air", false);
    public static final class_2248 field_10340 = register("stone", true);
    public static final class_2248 field_10219 = register("grass_block", true);
    public static final class_2248 field_10223 = register("jukebox", true);
    public static final class_2248 field_10085 = register("iron_block", true);
    public static final class_2248 field_10147 = register("carved_pumpkin", true);
    public static final class_2248 field_10036 = register("fire", false);
    public static final class_2248 field_10092 = register("magma_block", true);
    public static final class_2248 field_10381 = register("netherrack", true);
    public static final class_2248 field_10033 = register("glass", true);

    static {
        for (String color : COLORS) {
            register(color + "_stained_glass", true);
            register(color + "_stained_glass_pane", true);
        }
    }

    private static class_2248 register(String name, boolean solid) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name), new class_2248(solid));
    }
}
