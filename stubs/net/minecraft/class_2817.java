// Stand-in for Minecraft's CustomPayloadC2SPacket: a mod payload to the server, carried as the
// bytes its registered codec wrote.
package net.minecraft;

public record class_2817(class_2960 id, class_9129 buf) implements class_2596 {
}
