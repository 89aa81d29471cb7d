// Stand-in for Minecraft's EntityPositionS2CPacket, with the velocity update folded in: where an
// entity is, where it faces and how it moves.
package net.minecraft;

public record class_2777(int id, double x, double y, double z, float yaw, float pitch, class_243 velocity) implements class_2596 {
    public class_2777(class_1297 entity) {
        this(entity.method_5628(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(),
                entity.method_36455(), entity.method_18798());
    }
}
