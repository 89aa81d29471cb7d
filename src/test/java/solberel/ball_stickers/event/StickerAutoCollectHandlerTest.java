/*
 * Checks that a gold sticker box with auto pickup on draws stickers out of the player's inventory
 * on the next tick, framed ones into its framed counts, and that a red box, or a gold box with
 * auto pickup off, leaves them where they are.
 */
package solberel.ball_stickers.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.registry.ModDataComponents;

class StickerAutoCollectHandlerTest {
    private static final class_2960 HEART = class_2960.method_60655("ball_stickers", "heart_seal_a");

    /**
     * A box without case data counts as the empty case, so this gives 0 rather than failing.
     */
    private static int inCase(class_1799 box) {
        return box.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY).getCount(HEART);
    }

    @Test
    void aGoldBoxWithAutoPickupTakesTheStickersOnTheNextTick() {
        Main game = TestGame.start();
        // The test reads the box from slot 0, the seals from slot 1 and the frame sticker from
        // slot 2, in the order they were given.
        TestGame.type(game, "give ball_stickers:sticker_box_gold", "give ball_stickers:heart_seal_a 3", "give ball_stickers:frame_sticker");
        game.player().method_31548().method_5438(2).method_57379(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.of(new class_1799(class_1802.field_8802)));
        List<String> out = TestGame.type(game, "tick 1");
        assertEquals(3, inCase(game.player().method_31548().method_5438(0)));
        // A framed sticker keeps its frame: it goes to the framed counts, as a shift-click puts it.
        assertEquals(1, game.player().method_31548().method_5438(0).method_57824(ModDataComponents.STICKER_CASE_DATA).getFramedCount(
                class_2960.method_60655("ball_stickers", "frame_sticker"), class_2960.method_60656("diamond_sword")));
        // The three seals leave their slot entirely, and the log shows one line removing all
        // three.
        assertTrue(game.player().method_31548().method_5438(1).method_7960());
        assertTrue(out.contains("[inventory] -3 Heart Seal A (ball_stickers:heart_seal_a)"));
        assertTrue(out.stream().anyMatch(line -> line.startsWith("[sound] minecraft:entity.item.pickup")));
    }

    @Test
    void otherBoxesAndAutoPickupOffLeaveTheStickers() {
        Main game = TestGame.start();
        // The red box has one tick to collect, yet slot 1 still holds the heart seal.
        TestGame.type(game, "give ball_stickers:sticker_box_red", "give ball_stickers:heart_seal_a", "tick 1");
        assertEquals(HEART, net.minecraft.class_7923.field_41178.method_10221(game.player().method_31548().method_5438(1).method_7909()));

        TestGame.type(game, "give ball_stickers:sticker_box_gold");
        // This gold box landed in slot 2, after the red box and the seal; with auto pickup off,
        // the single seal stays in slot 1.
        game.player().method_31548().method_5438(2).method_57379(ModDataComponents.AUTO_PICKUP, false);
        TestGame.type(game, "tick 1");
        assertEquals(1, game.player().method_31548().method_5438(1).method_7947());
    }
}
