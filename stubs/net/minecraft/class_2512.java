// Stand-in for Minecraft's NbtHelper: block states as {Name: "namespace:path"}.
package net.minecraft;

public class class_2512 {
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("Name"));
        if (id == null) return class_2246.field_10124.method_9564();
        // Properties are neither read nor written, so only a default state comes back, while
        // Minecraft's NbtHelper keeps them.
        return blocks.method_46746(class_5321.method_29179(class_7923.BLOCK_KEY, id))
                .map(entry -> entry.comp_349().method_9564()).orElse(class_2246.field_10124.method_9564());
    }

    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", class_7923.field_41175.method_10221(state.method_26204()).toString());
        return nbt;
    }
}
