// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries).
package net.minecraft;

public class class_7923 {
    static final class_5321<class_2378<class_2248>> BLOCK_KEY = key("block");

    public static final class_2378<class_3414> field_41172 = new class_2378<>(key("sound_event"));
    public static final class_7922<class_2248> field_41175 = new class_7922<>(BLOCK_KEY, "air");
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(key("entity_type"), "pig");
    public static final class_7922<class_1792> field_41178 = new class_7922<>(key("item"), "air");
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(key("particle_type"));
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(key("menu"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(key("data_component_type"));

    private static <T> class_5321<class_2378<T>> key(String name) {
        return class_5321.method_29180(class_2960.method_60656(name));
    }
}
