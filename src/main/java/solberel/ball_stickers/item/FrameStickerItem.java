/*
 * Implements a sticker that stores one arbitrary item as its appearance in the FRAMED_ITEM_DATA
 * component, which every new stack starts with as FramedItemData.EMPTY through the item settings.
 * A server-side use opens a FrameStickerScreenHandler with the ANY_ITEM slot type, bound to the
 * inventory slot holding the sticker, where the stored item is set or swapped. The static readers,
 * the tooltip and the display name all read that same component back. The particle getters return
 * constants for every instance rather than per-instance values.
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
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class FrameStickerItem extends StickerItem {
    public FrameStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    /**
     * The screen opens whether or not an item is already stored, so an existing appearance can be
     * replaced. On the client nothing is opened and only the action result is returned.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Always open GUI so stored item can be swapped
        if (!world.field_9236) {
            // slot index: currently selected hotbar slot for the main hand, 40 = offhand
            final int slotIndex = (hand == class_1268.field_5808) ? user.method_31548().field_7545 : 40;
            user.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.ANY_ITEM);
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.frame_sticker");
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, inv, slotIndex, SlotStickerData.SlotType.ANY_ITEM);
                }
            });
        }
        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Null-checks both the component and its contents and falls back to the empty stack, so
     * callers never get null.
     */
    public static class_1799 getFramedItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    public static boolean hasFramedItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem();
    }

    public class_2960 getParticleId() {
        return class_2960.method_60655("ball_stickers", "item_frame");
    }

    public int getParticleCount() {
        return 6;
    }

    public float getSpread() {
        return 0.4F;
    }

    public float getVelocity() {
        return 0.15F;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        // Appends to the base tooltip: a Framed line with the stored item's name when one is set,
        // otherwise a single right-click hint.
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Framed: ").method_27692(class_124.field_1080)
                .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1054)));
        } else {
            tooltip.add(class_2561.method_43470("Right-click to set item appearance")
                .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // With an item stored, the name becomes the sticker's translated name followed by the
        // stored item's name in parentheses; otherwise the base name is used unchanged.
        if (data != null && data.hasItem()) {
            return class_2561.method_43471(this.method_7866(stack))
                .method_27693(" (")
                .method_10852(data.getItem().method_7964())
                .method_27693(")");
        }
        return super.method_7864(stack);
    }
}
