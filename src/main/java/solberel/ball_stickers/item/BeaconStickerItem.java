/*
 * Lets a sticker hold one chosen item as its block material. Right-clicking on the server opens a
 * slot-based menu tied to the inventory slot that holds the sticker, and the chosen item is kept
 * in the FRAMED_ITEM_DATA component. The static helpers, the tooltip and the display name all read
 * that component back. The constructor gives every stack an empty component by default, yet each
 * reader still checks for null and for an empty component before using the item.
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

public class BeaconStickerItem extends StickerItem {

    public BeaconStickerItem(class_1792.class_1793 settings, StickerItem.StickerRarity stickerRarity, String effectId) {
        // Registering FramedItemData.EMPTY as the default means a new stack already carries the
        // component, so readers normally find it present but holding no item.
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    /**
     * Right-click opens Beacon Sticker UI.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!world.field_9236) {
            // Offhand is inventory slot 40
            int slotIndex = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
            // The data sent to the client and the server-side handler both carry the same slot
            // index and BLOCK type, because the two sides must build matching menus.
            player.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.BLOCK);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.beacon_sticker");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, playerInventory, slotIndex, SlotStickerData.SlotType.BLOCK);
                }
            });
        }
        // The use succeeds on both sides; the flag passed is true only on the client, where no
        // menu is opened.
        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Returns the stored item, or the empty stack when no material is set, so callers never get
     * null back.
     */
    public static class_1799 getBlockItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    /**
     * Uses the same check as getBlockItem, so a true result means getBlockItem returns the stored
     * item and not the empty stack.
     */
    public static boolean hasBlockItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // With a stored item the tooltip names it as the material; otherwise two hint lines appear
        // in its place.
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Material: ").method_27692(class_124.field_1080)
                    .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1075)));
        } else {
            tooltip.add(class_2561.method_43470("Right-click to set block material")
                    .method_27695(class_124.field_1063, class_124.field_1056));
            tooltip.add(class_2561.method_43470("Default: Oak Planks")
                    .method_27692(class_124.field_1063));
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // A set material is added in parentheses after the translated base name, such as "Name
        // (Stone)"; otherwise the parent's name is used unchanged.
        if (data != null && data.hasItem()) {
            return class_2561.method_43471(method_7866(stack)).method_27693(" (")
                    .method_10852(data.getItem().method_7964()).method_27693(")");
        }
        return super.method_7864(stack);
    }
}
