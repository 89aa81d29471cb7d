/*
 * Starts the game with the mod and checks what the loader set up. It counts the entries under the
 * mod's namespace in each registry, the networking codecs in each direction, and finds the
 * battle_cynthia sound. It also checks that the mixin added a field to PokemonEntity and that the
 * ballstickers command answers. Each test starts its own game in a fresh directory through
 * TestGame.
 */
package solberel.ball_stickers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Walks the whole registry and counts only the values whose id namespace equals the mod id, so
     * entries from the game or Cobblemon never add to the count.
     */
    private static <T> long modEntries(class_2378<T> registry) {
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(value -> registry.method_10221(value).method_12836().equals(Ball_stickers.MOD_ID))
                .count();
    }

    @Test
    void loaderStartsTheModWithItsRegistriesCommandAndMixin() throws Exception {
        Main game = TestGame.start();

        // The counts are exact, so adding or removing one registration in the mod changes the
        // matching number here.
        assertEquals(156, modEntries(class_7923.field_41178));
        assertEquals(75, modEntries(class_7923.field_41180));
        assertEquals(17, modEntries(class_7923.field_41177));
        assertEquals(3, modEntries(class_7923.field_41187));
        assertEquals(7, modEntries(class_7923.field_49658));
        // field_41172 is the registry ModSounds writes to, and it registers one id there.
        assertEquals(1, modEntries(class_7923.field_41172));
        assertEquals(1, modEntries(class_7923.field_44687));
        // codecs().size() counts every codec registered for that direction, not only the mod's.
        assertEquals(8, PayloadTypeRegistry.playC2S().codecs().size());
        assertEquals(8, PayloadTypeRegistry.playS2C().codecs().size());
        assertNotNull(class_7923.field_41172.method_10223(class_2960.method_60655("ball_stickers", "battle_cynthia")));
        // The common mixin configuration was applied to Cobblemon's entity when it was loaded.
        assertNotNull(PokemonEntity.class.getDeclaredField("ballStickers$effectsTriggered"));
        // A fresh world has no fake entities, so the command can only report 0.
        assertTrue(TestGame.type(game, "/ballstickers cleanfake").contains("Removed 0 fake entities from all worlds"));
    }

    @Test
    void debugCommandAsksThePlayerToLookAtAPokemon() {
        Main game = TestGame.start();
        assertEquals(java.util.List.of("Look at a Pokemon first"), TestGame.type(game, "/ballstickers debug"));
    }
}
