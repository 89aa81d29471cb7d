/*
 * Plays the sticker screens end to end. Each test starts its own game, types commands through
 * TestGame, reads the text of the "screen" verb and clicks at the points that ScreenText finds in
 * it. Results are checked on the client's open handler (its cached case and ball data and its
 * method_34255 stack), on the player's inventory and on BallStickerStorage. Most clicks are
 * followed by a "tick", so the server's change has reached the client before it is read. A screen
 * snapshot is often reused across several clicks, so those steps assume the layout did not move in
 * between.
 */
package solberel.ball_stickers.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solberel.ball_stickers.client.ScreenText.at;
import static solberel.ball_stickers.client.ScreenText.click;

import com.cobblemon.mod.common.Cobblemon;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.client.gui.StickerCaseScreen;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.FrameStickerScreenHandler;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

/** The sticker case, the ball editor, the creative case and the frame and gradient screens, used through the game's client. */
class StickerScreensTest {
    /**
     * Id that the case data is keyed by for heart seals, used to count them in the client's cached
     * case and in the box.
     */
    private static final class_2960 HEART = class_2960.method_60655("ball_stickers", "heart_seal_a");

    /** Opens a red box holding the given heart seals (shift-clicked in from the second hotbar slot) on its All tab. */
    private static List<String> caseWithSeals(Main game, int seals) {
        // The box is given first, so it lands in inventory slot 0 (which is read back later as the
        // box), and the seals land in slot 1. "select 1" holds the box for "use", and three ticks
        // let the case screen open on the client.
        TestGame.type(game, "give ball_stickers:sticker_box_red", "give ball_stickers:heart_seal_a " + seals, "select 1", "use", "tick 3");
        List<String> screen = TestGame.type(game, "screen");
        // Both clicks use one snapshot, so the All tab must keep its place after the shift-click
        // moves the seals in.
        TestGame.type(game, click(at(screen, "slot 28"), 0, 0, "shift"), click(screen, "\"All\""));
        // Read again, because the grid positions that callers click are only valid once the All
        // tab is showing.
        return TestGame.type(game, "screen");
    }

    private static StickerCaseScreenHandler clientCase(Main game) {
        // Throws ClassCastException if the client player's field_7512 is not a sticker case
        // handler, so it only fits tests where the case is open.
        return (StickerCaseScreenHandler) game.client().field_1724.field_7512;
    }

    /** A frame of the open screen dims the world behind it once: one fill covers the whole screen. */
    private static void drawsItsBackgroundOnce(Main game) {
        // Held in a one-element array so the anonymous renderer can increment it.
        int[] dims = {0};
        // Draws one frame of the client's field_1755 into a class_332 that only counts calls to
        // method_25294, with mouse position and delta all 0.
        game.client().field_1755.method_25394(new class_332() {
            @Override
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
                // Counted only when the fill starts at or before the top-left corner and reaches
                // at least the screen's field_22789 and field_22790, so smaller fills such as slot
                // highlights are ignored.
                if (x1 <= 0 && y1 <= 0 && x2 >= game.client().field_1755.field_22789 && y2 >= game.client().field_1755.field_22790) dims[0]++;
            }
        }, 0, 0, 0);
        // Zero would mean no dimming; two or more would mean the background is drawn twice and
        // darkens further.
        assertEquals(1, dims[0]);
    }

    @Test
    void stickerBoxOpensTheCaseAndAGridClickMovesStickersBetweenCaseAndCursor() {
        Main game = TestGame.start();
        List<String> screen = caseWithSeals(game, 5);
        assertInstanceOf(StickerCaseScreen.class, game.client().field_1755);
        drawsItsBackgroundOnce(game);
        // Only the heart seal is known at this point, so the counter reads 1 out of 147.
        assertTrue(screen.contains("  y 133: \"1/147 Discovered\" at x 107"), screen.toString());

        // The first grid click lifts the whole stack of 5 out of the case; the second click puts
        // it all back.
        TestGame.type(game, click(screen, "item [Heart Seal A]"), "tick 1");
        assertEquals(5, clientCase(game).method_34255().method_7947());
        assertEquals(0, clientCase(game).getCaseDataCached().getCount(HEART));
        TestGame.type(game, click(screen, "item [Heart Seal A]"), "tick 1");
        assertTrue(clientCase(game).method_34255().method_7960());
        assertEquals(5, clientCase(game).getCaseDataCached().getCount(HEART));
    }

    @Test
    void rightClickTakesHalfTheDropKeyDropsOneAndClosingReturnsTheCursor() {
        Main game = TestGame.start();
        int[] seal = at(caseWithSeals(game, 7), "item [Heart Seal A]");
        TestGame.type(game, click(seal, 0, 0, "right"), "tick 1");
        // The first right-click on a stack of 7 lifts 3 and leaves 4 in the case.
        assertEquals(3, clientCase(game).method_34255().method_7947());
        TestGame.type(game, click(seal, 0, 0, "right"), "tick 1");
        // With 3 already held, the second right-click puts one back: 2 held and 4 + 1 = 5 in the
        // case.
        assertEquals(2, clientCase(game).method_34255().method_7947());
        assertEquals(5, clientCase(game).getCaseDataCached().getCount(HEART));

        // Q is pressed with the mouse over the grid entry, so one seal is dropped from the case
        // and not from the cursor: the case goes from 5 to 4.
        List<String> dropped = TestGame.type(game, "key Q " + seal[0] + " " + seal[1]);
        assertTrue(dropped.stream().anyMatch(line -> line.startsWith("[entity appears] Heart Seal A")), dropped.toString());
        assertEquals(4, clientCase(game).getCaseDataCached().getCount(HEART));

        TestGame.type(game, "close", "tick 1");
        assertEquals(null, game.client().field_1755);
        class_1799 box = game.client().field_1724.method_31548().method_5438(0);
        // Closing sends the 2 held seals back into the box in inventory slot 0: 4 + 2 = 6.
        assertEquals(6, box.method_57824(ModDataComponents.STICKER_CASE_DATA).getCount(HEART));
    }

    @Test
    void scrollingAndTheOwnedTabChangeWhatTheGridShowsAndGoldAutoPickupToggles() {
        Main game = TestGame.start();
        TestGame.type(game, "give ball_stickers:sticker_box_gold", "give ball_stickers:heart_seal_a 5", "select 1", "use", "tick 3");
        // The gold box's auto pickup has already taken the seals in.
        TestGame.type(game, click(TestGame.type(game, "screen"), "\"All\""));
        int[] seal = at(TestGame.type(game, "screen"), "item [Heart Seal A]");
        // Scrolling up by one notch over the grid moves the seal's row up by 18 pixels.
        TestGame.type(game, "scroll " + seal[0] + " " + seal[1] + " -1");
        List<String> screen = TestGame.type(game, "screen");
        assertEquals(seal[1] - 18, at(screen, "item [Heart Seal A]")[1]);

        TestGame.type(game, click(screen, "\"Owned\""));
        screen = TestGame.type(game, "screen");
        // The Owned tab sums what the case holds: one type and 5 seals, with no "?" entries.
        assertTrue(screen.stream().anyMatch(line -> line.contains("\"1 types (5 total)\"")), screen.toString());
        assertFalse(screen.stream().anyMatch(line -> line.contains("\"?\"")), screen.toString());
        // Clicked through the Owned tab's snapshot, so the All tab must sit in the same place on
        // both tabs.
        TestGame.type(game, click(screen, "\"All\""));

        assertTrue(clientCase(game).isAutoPickup());
        // The toggle is clicked 4 pixels left of its "Auto" label; the gold box starts with auto
        // pickup on.
        TestGame.type(game, click(at(screen, "\"Auto\""), -4, 0, "left"), "tick 1");
        assertFalse(clientCase(game).isAutoPickup());
    }

    @Test
    void ballEditorPlacesRemovesAndSetsThePresetOfASticker() {
        Main game = TestGame.start();
        TestGame.type(game, "party add pikachu electric");
        // UUID of the first party member, which the ball data is stored under.
        UUID pikachu = Cobblemon.INSTANCE.getStorage().getParty(game.player()).get(0).getUuid();
        List<String> screen = caseWithSeals(game, 5);
        // Clicking "1" opens the ball editor for party slot 1.
        TestGame.type(game, click(screen, "\"1\""));
        screen = TestGame.type(game, "screen");
        assertTrue(screen.contains("  y 51: \"Ball Capsule - Slot 1\" at x 85"), screen.toString());

        int[] capsule = at(screen, "texture [ball_stickers:textures/gui/pokeball_capsule.png]");
        // Lifts one seal, places it 14 pixels right of the capsule texture's point + 50 (stored as
        // gridX 0.4), then picks the Sphere preset, which is stored as ordinal 0.
        TestGame.type(game, click(screen, "item [Heart Seal A]"), click(capsule, 50 + 14, 50, "left"), click(screen, "\"Sphere\""));
        BallStickerData stored = BallStickerStorage.getData(pikachu);
        assertEquals(List.of(HEART), stored.stickers().stream().map(BallStickerData.AppliedSticker::stickerId).toList());
        assertEquals(0.4f, stored.stickers().get(0).gridX(), 1e-6);
        assertEquals(0, stored.presetOrdinal());
        // The client's cached ball data for slot 0 must match what the server stored.
        assertEquals(stored, clientCase(game).getBallDataForSlotCached(0));
        // Placing costs one seal from the case: 5 becomes 4.
        assertEquals(4, clientCase(game).getCaseDataCached().getCount(HEART));

        // A right-click on the same point removes the sticker and gives the seal back: 4 becomes
        // 5.
        TestGame.type(game, click(capsule, 50 + 14, 50, "right"));
        assertTrue(BallStickerStorage.getData(pikachu).stickers().isEmpty());
        assertTrue(clientCase(game).getBallDataForSlotCached(0).stickers().isEmpty());
        assertEquals(5, clientCase(game).getCaseDataCached().getCount(HEART));
    }

    @Test
    void creativeCaseHoldsNinetyNineOfEveryStickerAndIsNeverCharged() {
        Main game = TestGame.start();
        TestGame.type(game, "give ball_stickers:creative_sticker_box", "select 1", "use", "tick 3");
        assertTrue(clientCase(game).isCreativeMode());
        // The creative box reports 99 heart seals without any being put in.
        assertEquals(99, clientCase(game).getCaseDataCached().getCount(HEART));
        List<String> screen = TestGame.type(game, "screen");
        TestGame.type(game, click(screen, "item [Heart Seal A]"), "tick 1");
        assertTrue(clientCase(game).method_34255().method_7960());
        // A grid click leaves the cursor empty and the count at 99, so taking from the creative
        // case changes nothing.
        assertEquals(99, clientCase(game).getCaseDataCached().getCount(HEART));
    }

    @Test
    void frameScreenCopiesThePreviewIntoTheStickerAndClearsIt() {
        Main game = TestGame.start();
        // The sticker takes inventory slot 0 and the sword slot 1. On this screen they show as
        // slots 28 and 29, above one preview slot, 0.
        TestGame.type(game, "give ball_stickers:frame_sticker", "give minecraft:diamond_sword", "select 1", "use");
        List<String> screen = TestGame.type(game, "screen");
        drawsItsBackgroundOnce(game);
        // Picks up the sword, drops it into preview slot 0 and presses Copy, which frames the
        // sword on the held sticker.
        TestGame.type(game, click(screen, "slot 29"), click(screen, "slot 0"), click(screen, "button \"Copy\""), "tick 1");
        FrameStickerScreenHandler frame = (FrameStickerScreenHandler) game.client().field_1724.field_7512;
        assertTrue(frame.getCurrentFramedItem().method_31574(class_1802.field_8802));
        // The new name shows on the server player's copy of the sticker.
        assertEquals("Frame Sticker (Diamond Sword)", game.player().method_31548().method_5438(0).method_7964().getString());

        // Clear empties the preview and gives the sticker its plain name back.
        TestGame.type(game, click(screen, "button \"Clear\""), "tick 1");
        assertTrue(frame.getCurrentFramedItem().method_7960());
        assertEquals("Frame Sticker", game.player().method_31548().method_5438(0).method_7964().getString());

        // Moved out of its slot, the sticker can no longer be framed: the screen closes.
        TestGame.type(game, click(screen, "slot 28"), click(at(screen, "slot 28"), 36, 0, "left"), "tick 1");
        assertNull(game.client().field_1755);
        assertNull(game.player().field_7512);
    }

    @Test
    void stickersFramedAlikeStackAndKeepTheirFrameWhenTheCaseTakesThemFromTheCursor() {
        Main game = TestGame.start();
        TestGame.type(game, "give ball_stickers:frame_sticker", "give minecraft:diamond_sword", "select 1", "use");
        List<String> screen = TestGame.type(game, "screen");
        // Kept as commands so the same three clicks can frame a second sticker; this assumes the
        // second frame screen lays out like the first.
        String[] copySword = {click(screen, "slot 29"), click(screen, "slot 0"), click(screen, "button \"Copy\"")};
        TestGame.type(game, copySword);
        // The second sticker lands in inventory slot 2 (slot 30 on screen) and the diamond in slot
        // 3 (slot 31). "select 3" holds that sticker.
        screen = TestGame.type(game, "close", "give ball_stickers:frame_sticker", "give minecraft:diamond", "select 3", "use", "screen");
        TestGame.type(game, copySword);
        // Each framed on its own with the sword, the two stack as one.
        TestGame.type(game, click(screen, "slot 28"), click(screen, "slot 30"));
        assertEquals(2, game.player().method_31548().method_5438(2).method_7947());
        // Swapped for the diamond, they are no longer what the screen frames: Copy leaves the diamond as it is.
        TestGame.type(game, click(screen, "slot 30"), click(screen, "slot 31"), click(screen, "slot 30"), click(screen, "button \"Copy\""), "close");
        assertNull(game.player().method_31548().method_5438(2).method_57824(ModDataComponents.FRAMED_ITEM_DATA));

        // Put into the case from the cursor by a grid click, and left on the cursor when the case closes, they stay framed.
        TestGame.type(game, "give ball_stickers:sticker_box_red", "select 2", "use", "tick 3");
        screen = TestGame.type(game, "screen");
        // On the case screen, slot 30 is the stack of stickers. Clicking the grid's "?" entry
        // while holding them puts them into the case.
        TestGame.type(game, click(screen, "slot 30"), click(screen, "\"?\""), "tick 1");
        StickerCaseData.FramedStickerKey framed = new StickerCaseData.FramedStickerKey(class_2960.method_60655("ball_stickers", "frame_sticker"),
                class_2960.method_60655("minecraft", "diamond_sword"));
        // Framed stickers are counted under a key of sticker id and framed item, here
        // frame_sticker with diamond_sword.
        assertEquals(2, clientCase(game).getCaseDataCached().getFramedCount(framed));
        TestGame.type(game, click(TestGame.type(game, "screen"), "item [Frame Sticker]"), "tick 1", "close");
        // The box in inventory slot 1 still holds both stickers under the same framed key after
        // the case closes.
        assertEquals(2, game.player().method_31548().method_5438(1).method_57824(ModDataComponents.STICKER_CASE_DATA).getFramedCount(framed));
    }

    @Test
    void gradientScreenTakesTheColoursOfItsGlass() {
        Main game = TestGame.start();
        // The seal is in inventory slot 0, the red pane in slot 1 and the blue pane in slot 2,
        // shown on this screen as slots 31, 32 and 33.
        TestGame.type(game, "give ball_stickers:recallbeam_gradient_seal", "give minecraft:red_stained_glass_pane",
                "give minecraft:blue_stained_glass_pane", "select 1", "use");
        List<String> screen = TestGame.type(game, "screen");
        drawsItsBackgroundOnce(game);
        // The red pane goes into slot 0 and the blue pane into slot 1 of the gradient screen;
        // closing writes their colours onto the seal.
        TestGame.type(game, click(screen, "slot 32"), click(screen, "slot 0"), click(screen, "slot 33"), click(screen, "slot 1"),
                "tick 1", "close");
        class_1799 sticker = game.client().field_1724.method_31548().method_5438(0);
        // Colours are kept in slot order: red first, then blue.
        assertEquals(List.of(0xB02E26, 0x3C44AA), sticker.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA).getColors());
        assertEquals("Recallbeam Gradient Seal (2 colors)", sticker.method_7964().getString());

        // Shift-clicked into a case, placed on a ball, it gives the recall beam its colours at send-out.
        TestGame.type(game, "party add pikachu", "give ball_stickers:sticker_box_red", "select 2", "use", "tick 3");
        screen = TestGame.type(game, "screen");
        // Slot 27 on the case screen holds the seal, which is shift-clicked into the case; "1"
        // then opens the ball editor for the Pikachu.
        TestGame.type(game, click(at(screen, "slot 27"), 0, 0, "shift"), click(screen, "\"1\""));
        screen = TestGame.type(game, "screen");
        int[] capsule = at(screen, "texture [ball_stickers:textures/gui/pokeball_capsule.png]");
        // Offset 64, 50 is the same point as 50 + 14, 50 in the ball editor test.
        TestGame.type(game, click(screen, "item [Recallbeam Gradient Seal]"), click(capsule, 64, 50, "left"), "close");
        List<String> out = TestGame.type(game, "sendout 1", "tick 1");
        // The payload prints its colours in decimal: 11546150 is 0xB02E26 and 3949738 is 0x3C44AA,
        // the same two colours the seal was given.
        assertTrue(out.stream().anyMatch(line -> line.startsWith("[payload] RecallBeamColorPayload") && line.endsWith("colors=[11546150, 3949738]]")),
                out.toString());
    }

    @Test
    void gradientGlassIsNotWrittenOntoAnItemThatTookTheStickersSlot() {
        Main game = TestGame.start();
        TestGame.type(game, "give ball_stickers:recallbeam_gradient_seal", "give minecraft:red_stained_glass_pane", "give minecraft:diamond",
                "select 1", "use");
        List<String> screen = TestGame.type(game, "screen");
        // The red pane goes into slot 0. The seal is then picked up from slot 31, swapped with the
        // diamond in slot 33, and the diamond is dropped into slot 31, so the diamond ends up in
        // the seal's place before closing.
        TestGame.type(game, click(screen, "slot 32"), click(screen, "slot 0"), click(screen, "slot 31"), click(screen, "slot 33"),
                click(screen, "slot 31"), "close");
        assertNull(game.player().method_31548().method_5438(0).method_57824(ModDataComponents.GRADIENT_ITEMS_DATA));
        // The glass stays with the seal, now in inventory slot 2, and is not put onto the diamond
        // in slot 0.
        assertEquals(1, game.player().method_31548().method_5438(2).method_57824(ModDataComponents.GRADIENT_ITEMS_DATA).getItemCount());

        // A second seal given the same glass on its own stacks with the first.
        TestGame.type(game, "give minecraft:red_stained_glass_pane", "give ball_stickers:recallbeam_gradient_seal", "select 4", "use",
                click(screen, "slot 32"), click(screen, "slot 0"), click(screen, "slot 33"), click(at(screen, "slot 33"), 18, 0, "left"), "close");
        // Both seals carry one red pane each, so they merge into a stack of 2.
        assertEquals(2, game.player().method_31548().method_5438(3).method_7947());
    }
}
