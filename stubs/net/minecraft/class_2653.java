// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket: the stack now in a slot of the open
// screen handler; sync id -1 is the cursor, and sync id 0 is the player's own inventory by index.
package net.minecraft;

public record class_2653(int syncId, int slot, class_1799 stack) implements class_2596 {
}
