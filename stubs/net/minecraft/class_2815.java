// Stand-in for Minecraft's CloseHandledScreenC2SPacket: the client closed its screen.
package net.minecraft;

public record class_2815(int syncId) implements class_2596 {
}
