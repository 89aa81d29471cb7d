// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes).
package net.minecraft;

public class class_9334 {
    /**
     * Built here with no codecs, unlike the game's, which has both.
     */
    public static final class_9331<class_9792> field_52175 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60656("jukebox_playable"), class_9331.<class_9792>method_57873().method_57880());
}
