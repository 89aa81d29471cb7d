// Stand-in for Minecraft's Items (net.minecraft.item.Items): the items the mod names, the block
// items of the stand-in blocks, and a music disc for the musicbox sticker.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));

    static {
        for (class_2248 block : class_7923.field_41175) {
            if (block != class_2246.field_10124) {
                register(class_7923.field_41175.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
            }
        }
    }

    public static final class_1792 field_8280 = get("glass");
    public static final class_1792 field_8483 = get("white_stained_glass");
    public static final class_1792 field_8393 = get("orange_stained_glass");
    public static final class_1792 field_8243 = get("magenta_stained_glass");
    public static final class_1792 field_8869 = get("light_blue_stained_glass");
    public static final class_1792 field_8095 = get("yellow_stained_glass");
    public static final class_1792 field_8340 = get("lime_stained_glass");
    public static final class_1792 field_8770 = get("pink_stained_glass");
    public static final class_1792 field_8507 = get("gray_stained_glass");
    public static final class_1792 field_8363 = get("light_gray_stained_glass");
    public static final class_1792 field_8685 = get("cyan_stained_glass");
    public static final class_1792 field_8838 = get("purple_stained_glass");
    public static final class_1792 field_8126 = get("blue_stained_glass");
    public static final class_1792 field_8332 = get("brown_stained_glass");
    public static final class_1792 field_8734 = get("green_stained_glass");
    public static final class_1792 field_8636 = get("red_stained_glass");
    public static final class_1792 field_8410 = get("black_stained_glass");
    public static final class_1792 field_8736 = get("white_stained_glass_pane");
    public static final class_1792 field_8761 = get("orange_stained_glass_pane");
    public static final class_1792 field_8119 = get("magenta_stained_glass_pane");
    public static final class_1792 field_8196 = get("light_blue_stained_glass_pane");
    public static final class_1792 field_8703 = get("yellow_stained_glass_pane");
    public static final class_1792 field_8581 = get("lime_stained_glass_pane");
    public static final class_1792 field_8500 = get("pink_stained_glass_pane");
    public static final class_1792 field_8871 = get("gray_stained_glass_pane");
    public static final class_1792 field_8240 = get("light_gray_stained_glass_pane");
    public static final class_1792 field_8085 = get("cyan_stained_glass_pane");
    public static final class_1792 field_8739 = get("purple_stained_glass_pane");
    public static final class_1792 field_8747 = get("blue_stained_glass_pane");
    public static final class_1792 field_8501 = get("brown_stained_glass_pane");
    public static final class_1792 field_8656 = get("green_stained_glass_pane");
    public static final class_1792 field_8879 = get("red_stained_glass_pane");
    public static final class_1792 field_8157 = get("black_stained_glass_pane");

    /**
     * Swords here get only a stack limit of one, with no durability or attack components as
     * Minecraft's swords have.
     */
    public static final class_1792 field_8091 = register("wooden_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8845 = register("golden_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8802 = register("diamond_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_22022 = register("netherite_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8639 = register("firework_rocket", new class_1792(new class_1792.class_1793()));
    /**
     * The disc holds its song as a direct entry built in place, whereas Minecraft's disc points to
     * the song by its key in the jukebox song registry.
     */
    public static final class_1792 field_8144 = register("music_disc_cat", new class_1792(new class_1792.class_1793().method_7889(1)
            .method_57349(class_9334.field_52175, new class_9792(new class_9791<>(class_6880.method_40223(
                    new class_9793(class_3417.field_15114, class_2561.method_43470("C418 - cat"), 185.0F, 2))), true))));

    private static class_1792 get(String name) {
        return class_7923.field_41178.method_10223(class_2960.method_60656(name));
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(name), item);
    }
}
