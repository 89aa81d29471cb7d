/*
 * Implements a sticker that stores a music disc in FRAMED_ITEM_DATA, which every new stack starts
 * with as FramedItemData.EMPTY. A server-side use opens FrameStickerScreenHandler with the
 * MUSIC_DISC slot type for the slot holding the sticker, where the disc is inserted or swapped.
 * getDisc returns whatever is stored, while hasDisc also requires the stored item to pass
 * isMusicDisc. The tooltip and display name show the stored item's name, or a hint when empty.
 */
package solberel.ball_stickers.item;

import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.FrameStickerScreenHandler;
import solberel.ball_stickers.screen.SlotStickerData;

import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

public class MusicboxStickerItem extends StickerItem {
    public MusicboxStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    /**
     * A stack counts as a disc when it carries the data component tested here, whatever its item
     * type.
     */
    private static boolean isMusicDisc(class_1799 stack) {
        return stack.method_57826(class_9334.field_52175);
    }

    /**
     * The screen opens on every server-side use, even with a disc already inside, so the disc can
     * be swapped. The client only returns the result.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 musicboxStack = user.method_5998(hand);

        if (!world.field_9236) {
            // Example: the main hand with slot 0 selected gives 0, and the off hand gives 40. The
            // same value goes to both the client opening data and the server handler.
            final int slotIndex = (hand == class_1268.field_5808) ? user.method_31548().field_7545 : 40;
            user.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.MUSIC_DISC);
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.musicbox_sticker");
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, inv, slotIndex, SlotStickerData.SlotType.MUSIC_DISC);
                }
            });
        }

        return class_1271.method_29237(musicboxStack, world.field_9236);
    }

    /**
     * This does not apply the disc check, so it returns any stored item, and the empty stack only
     * when nothing is stored.
     */
    public static class_1799 getDisc(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    /**
     * This is stricter than getDisc. A stored item without the disc component makes it false even
     * though getDisc still returns that item.
     */
    public static boolean hasDisc(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem() && isMusicDisc(data.getItem());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // The Disc line shows whatever item is stored, without the isMusicDisc check that hasDisc
        // uses.
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Disc: ").method_27692(class_124.field_1080)
                .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1054)));
        } else {
            tooltip.add(class_2561.method_43470("Hold a music disc and right-click to insert")
                .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // The display name becomes the translated sticker name plus the stored item's name in
        // parentheses.
        if (data != null && data.hasItem()) {
            return class_2561.method_43471(this.method_7866(stack))
                .method_27693(" (")
                .method_10852(data.getItem().method_7964())
                .method_27693(")");
        }
        return super.method_7864(stack);
    }
}
