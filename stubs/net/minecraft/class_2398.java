// Stand-in for Minecraft's ParticleTypes (net.minecraft.particle.ParticleTypes): the vanilla
// particles the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11205 = register("crit");
    public static final class_2400 field_11207 = register("end_rod");
    public static final class_2400 field_11224 = register("note");
    public static final class_2400 field_11237 = register("large_smoke");
    public static final class_2400 field_11240 = register("flame");
    public static final class_2400 field_11248 = register("firework");
    public static final class_2400 field_17430 = register("campfire_cosy_smoke");
    public static final class_2400 field_22246 = register("soul_fire_flame");
    public static final class_2400 field_11236 = register("explosion");
    public static final class_2400 field_11214 = register("portal");
    public static final class_2400 field_11215 = register("enchant");
    public static final class_2400 field_11204 = register("cloud");
    public static final class_2400 field_11233 = register("squid_ink");

    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(name), new class_2400(false) {});
    }
}
