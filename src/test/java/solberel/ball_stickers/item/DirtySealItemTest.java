/*
 * Checks that using a dirty seal turns one seal into a sticker with a sound, that a creative
 * player keeps the seal, and that a sticker with no room left in the inventory is dropped into the
 * world.
 */
package solberel.ball_stickers.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;

class DirtySealItemTest {
    @Test
    void usingASealGivesOneStickerUsesTheSealAndPlaysASound() {
        Main game = TestGame.start();
        // Two seals, so one use leaves slot 0 at 1 and puts the sticker in slot 1.
        List<String> out = TestGame.type(game, "give ball_stickers:dirty_seal 2", "select 1", "use");
        assertEquals(1, game.player().method_31548().method_5438(0).method_7947());
        assertTrue(game.player().method_31548().method_5438(1).method_7909() instanceof StickerItem);
        assertTrue(out.stream().anyMatch(line -> line.startsWith("[sound] minecraft:entity.experience_orb.pickup")));
    }

    @Test
    void creativePlayersKeepTheSealAndAFullInventoryDropsTheSticker() {
        Main game = TestGame.start();
        game.player().method_31549().field_7477 = true;
        TestGame.type(game, "give ball_stickers:dirty_seal", "select 1");
        // Slots 1 to 35 get full stacks, so no slot but the seal's has room for the sticker.
        for (int slot = 1; slot < 36; slot++) {
            game.player().method_31548().method_5447(slot, new class_1799(class_1802.field_8477, 64));
        }
        List<String> out = TestGame.type(game, "use");
        // The seal count stays at 1: the creative player used it without losing it.
        assertEquals(1, game.player().method_31548().method_5438(0).method_7947());
        assertTrue(out.stream().anyMatch(line -> line.startsWith("[entity appears]") && line.contains("(ball_stickers:")),
                String.join("\n", out));
    }
}
