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
    public static final class_2248 field_10449 = register("poppy", false);
    public static final class_2248 field_10182 = register("dandelion", false);
    public static final class_2248 field_10295 = register("ice", true);
    public static final class_2248 field_10225 = register("packed_ice", true);
    public static final class_2248 field_10471 = register("end_stone", true);
    public static final class_2248 field_10540 = register("obsidian", true);
    public static final class_2248 field_10205 = register("gold_block", true);
    public static final class_2248 field_10504 = register("bookshelf", true);
    public static final class_2248 field_16328 = register("barrel", true);
    public static final class_2248 field_10491 = register("snow_block", true);

    static {
        // Glass and glass panes get the same true flag as stone, whereas in Minecraft glass is not
        // a solid block and a pane is not a full cube.
        register("glass_pane", true);
        for (String color : COLORS) {
            register(color + "_stained_glass", true);
            register(color + "_stained_glass_pane", true);
        }
        // Looked up by id by the sticker effects
        register("sculk", true);
        register("oak_planks", true);
        register("beacon", true);
    }

    private static class_2248 register(String name, boolean solid) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(name), new class_2248(solid));
    }
}
