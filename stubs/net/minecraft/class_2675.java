// Stand-in for Minecraft's ParticleS2CPacket.
package net.minecraft;

public record class_2675(class_2394 parameters, double x, double y, double z, float offsetX, float offsetY, float offsetZ,
        float speed, int count) implements class_2596 {
}
