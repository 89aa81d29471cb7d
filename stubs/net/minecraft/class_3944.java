// Stand-in for Minecraft's OpenScreenS2CPacket, with the opening data Fabric's extended screen
// handler types send along.
package net.minecraft;

public record class_3944(int syncId, class_3917<?> type, class_2561 title, class_9129 openingData) implements class_2596 {
}
