/*
 * Implements a recall beam sticker that stores one glass item in FRAMED_ITEM_DATA, which every new
 * stack starts with as FramedItemData.EMPTY, to choose the beam color. A server-side use opens
 * FrameStickerScreenHandler with the GLASS slot type for the slot holding the sticker. getColor
 * maps the stored item through RecallBeamColorData.getGlassColor, and falls back to
 * RecallBeamColorData.DEFAULT_COLOR when nothing is stored. The tooltip and display name read the
 * same component.
 */
package solberel.ball_stickers.item;

import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.component.RecallBeamColorData;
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

public class RecallBeamStickerItem extends StickerItem {
    public RecallBeamStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings.method_57349(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY), stickerRarity, effectId);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Always open GUI so color can be changed - server only
        if (!world.field_9236) {
            // For the main hand this is the selected hotbar index, and for the off hand it is 40.
            // For example, hotbar slot 5 gives 5.
            final int slotIndex = (hand == class_1268.field_5808) ? user.method_31548().field_7545 : 40;
            user.method_17355(new ExtendedScreenHandlerFactory<SlotStickerData>() {
                @Override
                public SlotStickerData getScreenOpeningData(class_3222 player) {
                    return new SlotStickerData(slotIndex, SlotStickerData.SlotType.GLASS);
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.recallbeam_sticker");
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new FrameStickerScreenHandler(syncId, inv, slotIndex, SlotStickerData.SlotType.GLASS);
                }
            });
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * Returns the stored glass item, or the empty stack when the component is missing or empty.
     */
    public static class_1799 getGlassItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return data.getItem();
        }
        return class_1799.field_8037;
    }

    public static boolean hasGlassItem(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        return data != null && data.hasItem();
    }

    /**
     * The color comes from RecallBeamColorData.getGlassColor on the stored item. With no component
     * or an empty one, DEFAULT_COLOR is returned instead.
     */
    public static int getColor(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        if (data != null && data.hasItem()) {
            return RecallBeamColorData.getGlassColor(data.getItem());
        }
        return RecallBeamColorData.DEFAULT_COLOR; // Default blue
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // A stored glass gives a single Color line. With nothing stored, two lines are added: the
        // default-beam note and a right-click hint.
        if (data != null && data.hasItem()) {
            tooltip.add(class_2561.method_43470("Color: ").method_27692(class_124.field_1080)
                .method_10852(data.getItem().method_7964().method_27661().method_27692(class_124.field_1075)));
        } else {
            tooltip.add(class_2561.method_43470("Default: Blue beam")
                .method_27692(class_124.field_1078));
            tooltip.add(class_2561.method_43470("Right-click to set color with glass")
                .method_27695(class_124.field_1063, class_124.field_1056));
        }
        // This line is added whether or not glass is stored.
        tooltip.add(class_2561.method_43470("Multiple seals mix colors together!")
            .method_27695(class_124.field_1064, class_124.field_1056));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        FramedItemData data = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        // The display name becomes the translated sticker name followed by the glass item's name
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
