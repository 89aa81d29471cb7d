// Stand-in for Minecraft's StatusEffects (net.minecraft.entity.effect.StatusEffects).
package net.minecraft;

/**
 * Only two effects, unregistered, unlike Minecraft's.
 */
public class class_1294 {
    public static final class_6880<class_1291> field_5919 = class_6880.method_40223(new class_1291("minecraft:blindness"));
    public static final class_6880<class_1291> field_38092 = class_6880.method_40223(new class_1291("minecraft:darkness"));
}
