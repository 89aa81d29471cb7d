// Stand-in for Minecraft's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType).
package net.minecraft;

/**
 * Holds no handler factory, so it cannot create handlers the way Minecraft's screen handler type
 * does.
 */
public class class_3917<T extends class_1703> {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41187.method_10221(this));
    }
}
