// Stand-in for Minecraft's GameOptions (net.minecraft.client.option.GameOptions): the key bindings the screens read.
package net.minecraft;

public class class_315 {
    /** Drop item: Q. */
    public final class_304 field_1869 = new class_304("key.drop", 81);
}
