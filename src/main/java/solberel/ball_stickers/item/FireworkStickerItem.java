/*
 * Lets a sticker hold one chosen firework item. Right-clicking on the server opens a slot-based
 * menu tied to the inventory slot that holds the sticker, and the chosen item is kept in the
 * FRAMED_ITEM_DATA component. The static helpers, the tooltip and the display name read it back
 * from there. Each stack starts with an empty component, and every reader checks for null and for
 * a missing item before using it.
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

public class FireworkStickerItem extends StickerItem {

    public FireworkStickerItem(class_1792.class_1793 settings, StickerItem.StickerRarity stickerRarity, String effectId) {
        // A default of FramedItemData.EMPTY means a new stack already carries the component, but
        // with no item in it until the menu sets one.
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    /**
     * Right-click opens Firework Sticker UI.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!world.field_9236) {
            // Offhand is inventory slot 40
            int slotIndex = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
            // The client-side opening data and the server-side handler are both given the same
            // slot index and the FIREWORK_ROCKET type, so both sides build the same menu.
            player.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.FIREWORK_ROCKET);
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.firework_sticker");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, playerInventory, slotIndex, SlotStickerData.SlotType.FIREWORK_ROCKET);
                }
            });
        }
        // The use succeeds on both sides, and the flag passed is true only on the client.
        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Returns the stored firework, or the empty stack when none is set, so callers can test it
     * without a null check.
     */
    public static class_1799 getFireworkItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    /**
     * Applies the same test as getFireworkItem, so true means getFireworkItem returns a real item.
     */
    public static boolean hasFireworkItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem();
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // A stored item is listed by name; otherwise a single hint line appears instead.
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Firework: ").method_27692(class_124.field_1080)
                    .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1065)));
        } else {
            tooltip.add(class_2561.method_43470("Right-click to set firework")
                    .method_27695(class_124.field_1063, class_124.field_1056));
        }
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // When a firework is set, its name is added in parentheses after the translated base name;
        // otherwise the parent's name is returned unchanged.
        if (data != null && data.hasItem()) {
            return class_2561.method_43471(method_7866(stack)).method_27693(" (")
                    .method_10852(data.getItem().method_7964()).method_27693(")");
        }
        return super.method_7864(stack);
    }
}
