/*
 * Carries a Pokemon's UUID and a new float scale from server to client on
 * ball_stickers:scale_pokemon. The codec writes the UUID and then the float, and reads them back
 * in that order.
 */
package solberel.ball_stickers.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload to update the scale of a Pokemon.
 */
public record ScalePokemonPayload(UUID pokemonUuid, float scale) implements class_8710 {
    public static final class_8710.class_9154<ScalePokemonPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "scale_pokemon")
    );
    
    public static final class_9139<class_9129, ScalePokemonPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // method_10797 writes the UUID in the form method_10790 reads back, and it must
                // come before the float so the constructor arguments line up.
                buf.method_10797(value.pokemonUuid());
                buf.method_52941(value.scale());
            },
            buf -> new ScalePokemonPayload(
                buf.method_10790(),
                buf.readFloat()
            )
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
