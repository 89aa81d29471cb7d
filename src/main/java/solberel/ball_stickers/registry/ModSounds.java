package solberel.ball_stickers.registry;

import solberel.ball_stickers.Ball_stickers;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Registration of the mod's own sound events. The boss seal plays battle_cynthia by its id, so the
 * id has to be in the sound event registry before the sticker can find it.
 */
public class ModSounds {
    /**
     * Runs when the class loads, so the id ball_stickers:battle_cynthia is registered as soon as
     * initialize() or any other use touches this class.
     */
    public static final class_3414 BATTLE_CYNTHIA = register("battle_cynthia");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60655("ball_stickers", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Calling this loads the class, which registers the sound events above.
     */
    public static void initialize() {
        // Only the log line is needed here, because loading the class is what registers the sound
        // events.
        Ball_stickers.LOGGER.info("Registering Ball Stickers sounds...");
    }
}
