package solberel.ball_stickers.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload to update the custom rotation offsets of a Pokemon.
 * pitch = X rotation (tilt forward/backward)
 * roll = Z rotation (tilt left/right)
 * extraYaw = Y rotation (additional spin)
 */
public record RotatePokemonPayload(UUID pokemonUuid, float pitch, float roll, float extraYaw) implements class_8710 {
    public static final class_8710.class_9154<RotatePokemonPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "rotate_pokemon")
    );
    
    public static final class_9139<class_9129, RotatePokemonPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // The field order here (UUID, pitch, roll, extraYaw) must match the read order in
                // the decoder below.
                buf.method_10797(value.pokemonUuid());
                buf.method_52941(value.pitch());
                buf.method_52941(value.roll());
                buf.method_52941(value.extraYaw());
            },
            buf -> new RotatePokemonPayload(
                buf.method_10790(),
                buf.readFloat(),
                buf.readFloat(),
                buf.readFloat()
            )
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
