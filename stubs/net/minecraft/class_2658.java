// Stand-in for Minecraft's CustomPayloadS2CPacket: a mod payload, carried as the bytes its
// registered codec wrote.
package net.minecraft;

public record class_2658(class_2960 id, class_9129 buf) implements class_2596 {
}
