// Stand-in for Minecraft's ClickSlotC2SPacket: a click on a slot of the open screen handler.
package net.minecraft;

public record class_2813(int syncId, int slot, int button, class_1713 action) implements class_2596 {
}
