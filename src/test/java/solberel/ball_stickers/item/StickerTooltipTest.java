/*
 * Checks the tooltip lines of a legendary sticker, a letter sticker and a gold box, text and
 * colour tags, by giving each into its own slot and reading the tooltip of the selected one.
 */
package solberel.ball_stickers.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;

class StickerTooltipTest {
    @Test
    void stickerAndBoxTooltipsShowRarityCostSoundAndProgress() {
        Main game = TestGame.start();
        // Only the lines from index 3 on are compared, so the test fixes the tooltip body and not
        // what precedes it.
        List<String> boss = TestGame.type(game, "give ball_stickers:boss_seal", "select 1", "tooltip");
        assertEquals(List.of("Boss Seal", "Legendary  [gold]", "Uses 16 sticker slots  [red]",
                "Place it on a Poké Ball in a sticker box  [gray]", "Sound: battle_cynthia"), boss.subList(3, boss.size()));
        List<String> letter = TestGame.type(game, "give ball_stickers:q_seal", "select 2", "tooltip");
        assertEquals(List.of("Q Seal", "Common  [white]", "Letter: Q"), letter.subList(3, letter.size()));
        List<String> box = TestGame.type(game, "give ball_stickers:sticker_box_gold", "select 3", "tooltip");
        // The total comes from a fresh gold box, so the test follows the box's own count; none
        // discovered yet gives 0.
        assertEquals("Discovered: 0/" + new StickerBoxItem(new net.minecraft.class_1792.class_1793(),
                StickerBoxItem.BoxColor.GOLD).getTotalStickerTypes() + "  [dark_gray]", box.get(box.size() - 1));
    }
}
