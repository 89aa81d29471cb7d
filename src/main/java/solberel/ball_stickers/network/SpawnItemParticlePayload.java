/*
 * Describes an item-particle burst for a client: a start position, a velocity, the item stack to
 * show and a count. It is sent server to client on ball_stickers:spawn_item_particle with a
 * hand-written codec.
 */
package solberel.ball_stickers.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SpawnItemParticlePayload(
    double x, double y, double z,
    double velX, double velY, double velZ,
    class_1799 item,
    int count
) implements class_8710 {
    
    public static final class_8710.class_9154<SpawnItemParticlePayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "spawn_item_particle")
    );
    
    public static final class_9139<class_9129, SpawnItemParticlePayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // Six doubles go first, position x, y, z and then velocity x, y, z, and the reader
                // pulls them back in exactly this order.
                buf.method_52940(value.x());
                buf.method_52940(value.y());
                buf.method_52940(value.z());
                buf.method_52940(value.velX());
                buf.method_52940(value.velY());
                buf.method_52940(value.velZ());
                // The stack is encoded with class_1799.field_48349 between the doubles and the
                // count, so its variable size sits after the fixed 48 bytes of doubles.
                class_1799.field_48349.encode(buf, value.item());
                buf.method_53002(value.count());
            },
            buf -> {
                double x = buf.readDouble();
                double y = buf.readDouble();
                double z = buf.readDouble();
                double velX = buf.readDouble();
                double velY = buf.readDouble();
                double velZ = buf.readDouble();
                class_1799 item = class_1799.field_48349.decode(buf);
                // count is a separate int read after the stack; it is not taken from the stack
                // itself.
                int count = buf.readInt();
                
                return new SpawnItemParticlePayload(x, y, z, velX, velY, velZ, item, count);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
