// Stand-in for Minecraft's CloseScreenS2CPacket: the server closed the player's screen.
package net.minecraft;

public record class_2645(int syncId) implements class_2596 {
}
