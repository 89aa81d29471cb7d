// Stand-in for Minecraft's ScreenHandlerPropertyUpdateS2CPacket: a property of the open screen handler.
package net.minecraft;

public record class_2651(int syncId, int property, int value) implements class_2596 {
}
