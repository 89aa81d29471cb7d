/*
 * Tells a client to hide or show a Pokémon during its spawn animation, identified by UUID. The
 * record has no handler of its own.
 */
package solberel.ball_stickers.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Пакет для скрытия/показа покемона на клиенте во время спавн-анимации.
 */
public record HidePokemonPayload(
        UUID pokemonUuid,
        boolean hidden) implements class_8710 {
    public static final class_8710.class_9154<HidePokemonPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("ball_stickers", "hide_pokemon"));

    /**
     * Writes the UUID, then the flag; the reader takes them back in the same order.
     */
    public static final class_9139<class_9129, HidePokemonPayload> CODEC = class_9139.method_56438(
            (value, buf) -> {
                buf.method_10797(value.pokemonUuid());
                buf.method_52964(value.hidden());
            },
            buf -> new HidePokemonPayload(
                    buf.method_10790(),
                    buf.readBoolean()));

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
