/*
 * Carries a Pokemon's UUID and an array of colour ints from server to client on
 * ball_stickers:recall_beam_color. It uses a hand-written codec whose writer and reader must keep
 * the same field order.
 */
package solberel.ball_stickers.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload to sync recall beam color to clients.
 * Contains the Pokemon UUID and the color array.
 */
public record RecallBeamColorPayload(UUID pokemonUuid, int[] colors) implements class_8710 {
    public static final class_8710.class_9154<RecallBeamColorPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "recall_beam_color")
    );
    
    public static final class_9139<class_9129, RecallBeamColorPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // The UUID goes out as two raw longs, high half first, and the reader rebuilds it
                // with new UUID(mostSig, leastSig) in that same order.
                buf.method_52974(value.pokemonUuid.getMostSignificantBits());
                buf.method_52974(value.pokemonUuid.getLeastSignificantBits());
                // A length prefix tells the reader how many ints follow. For example, two colours
                // take 8 + 8 + 4 + 2 × 4 = 28 bytes, and an empty array writes just the zero
                // prefix.
                buf.method_53002(value.colors.length);
                for (int color : value.colors) {
                    buf.method_53002(color);
                }
            },
            buf -> {
                long mostSig = buf.readLong();
                long leastSig = buf.readLong();
                UUID uuid = new UUID(mostSig, leastSig);
                int length = buf.readInt();
                // The decoded length sets both the array size and the loop count, so each colour
                // lands back at the index it was written from.
                int[] colors = new int[length];
                for (int i = 0; i < length; i++) {
                    colors[i] = buf.readInt();
                }
                return new RecallBeamColorPayload(uuid, colors);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
