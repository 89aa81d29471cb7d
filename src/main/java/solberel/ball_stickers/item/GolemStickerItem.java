/*
 * Implements a sticker that stores one block item as its material in FRAMED_ITEM_DATA, which every
 * new stack starts with as FramedItemData.EMPTY. Its flow matches the frame sticker. A server-side
 * use opens FrameStickerScreenHandler with the BLOCK slot type for the slot holding the sticker,
 * and the static readers, tooltip and display name read the stored item back. With nothing stored,
 * the readers return the empty stack and false, and the tooltip names iron block as the default
 * material.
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

public class GolemStickerItem extends StickerItem {
    public GolemStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    /**
     * The screen opens even when a material is already set, so the stored block can be changed.
     * The client side skips the screen and only returns the result.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Only works on server side - always open GUI so the block can be changed
        if (!world.field_9236) {
            // For the main hand this is the selected hotbar index, and for the off hand it is 40.
            // For example, selected slot 7 gives 7.
            final int slotIndex = (hand == class_1268.field_5808) ? user.method_31548().field_7545 : 40;
            user.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.BLOCK);
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.golem_sticker");
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, inv, slotIndex, SlotStickerData.SlotType.BLOCK);
                }
            });
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Returns the stored block item, or the empty stack when the component is absent or holds
     * nothing.
     */
    public static class_1799 getBlockItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    public static boolean hasBlockItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        // A set material gives one Material line. With nothing set, two hint lines are added, the
        // second naming the default.
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Material: ").method_27692(class_124.field_1080)
                .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1075)));
        } else {
            tooltip.add(class_2561.method_43470("Right-click to set block material")
                .method_27695(class_124.field_1063, class_124.field_1056));
            tooltip.add(class_2561.method_43470("Default: Iron Block")
                .method_27692(class_124.field_1063));
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // The display name becomes the translated sticker name followed by the stored block's name
        // in parentheses.
        if (data != null && data.hasItem()) {
            return class_2561.method_43471(this.method_7866(stack))
                .method_27693(" (")
                .method_10852(data.getItem().method_7964())
                .method_27693(")");
        }
        return super.method_7864(stack);
    }
}
