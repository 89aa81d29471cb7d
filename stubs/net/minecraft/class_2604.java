// Stand-in for Minecraft's EntitySpawnS2CPacket: an entity appears for the client.
package net.minecraft;

public record class_2604(class_1297 entity) implements class_2596 {
}
