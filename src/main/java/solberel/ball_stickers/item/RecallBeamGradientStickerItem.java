/*
 * Implements a recall beam sticker that holds up to four glass items in GRADIENT_ITEMS_DATA, which
 * every new stack starts with as GradientItemsData.EMPTY. A server-side use opens
 * GradientStickerScreenHandler for the slot holding the sticker, and the screen is where the glass
 * items are edited. Unlike the single-item stickers, the opening data is just the integer slot
 * index. getGradientColors reads colors from the component, with a one-color default, and
 * hasGradient needs at least two items. The tooltip and display name report the stored count.
 */
package solberel.ball_stickers.item;

import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.GradientStickerScreenHandler;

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

public class RecallBeamGradientStickerItem extends StickerItem {
    public RecallBeamGradientStickerItem(class_1792.class_1793 settings, StickerRarity stickerRarity, String effectId) {
        super(settings.method_57349(ModDataComponents.GRADIENT_ITEMS_DATA, GradientItemsData.EMPTY), stickerRarity, effectId);
    }

    /**
     * The GUI opens on every server-side use, whatever is stored. The client skips it and only
     * returns the result.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Only works on server side - always open GUI so colors can be changed
        if (!world.field_9236) {
            // slot index: hotbar slot for the main hand, 40 = offhand
            final int slotIndex = (hand == class_1268.field_5808) ? user.method_31548().field_7545 : 40;

            // Open GUI with slot index
            user.method_17355(new ExtendedScreenHandlerFactory<Integer>() {
                @Override
                public Integer getScreenOpeningData(class_3222 player) {
                    return slotIndex;
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("gui.ball_stickers.gradient_sticker");
                }

                public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
                    return new GradientStickerScreenHandler(syncId, inv, slotIndex);
                }
            });
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    /**
     * With nothing stored, the result is a list with exactly one entry,
     * RecallBeamColorData.DEFAULT_COLOR. Otherwise the colors come from the component.
     */
    public static List<Integer> getGradientColors(class_1799 stack) {
        GradientItemsData data = stack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
        if (data != null && data.hasItems()) {
            return data.getColors();
        }
        return List.of(RecallBeamColorData.DEFAULT_COLOR); // Default blue
    }

    /**
     * This checks the item count rather than hasItems. One stored glass makes this false, while
     * getGradientColors still returns that one color; two or more make it true.
     */
    public static boolean hasGradient(class_1799 stack) {
        GradientItemsData data = stack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
        return data != null && data.getItemCount() >= 2;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        GradientItemsData data = stack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
        if (data != null && data.hasItems()) {
            // The count is shown against a fixed maximum of 4, followed by one indented line for
            // each non-empty item. For example, three glass items give Colors: 3/4 and three
            // lines.
            int count = data.getItemCount();
            tooltip.add(class_2561.method_43470("Colors: " + count + "/4").method_27692(class_124.field_1080));
            for (class_1799 glass : data.getNonEmptyItems()) {
                tooltip.add(class_2561.method_43470("  - ").method_27692(class_124.field_1063)
                    .method_10852(glass.method_7964().method_27661().method_27692(class_124.field_1075)));
            }
        } else {
            tooltip.add(class_2561.method_43470("No colors set").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("Right-click to add up to 4 glass colors")
                .method_27695(class_124.field_1063, class_124.field_1056));
        }
        // This line is added in both branches, after either the color list or the empty-state
        // hints.
        tooltip.add(class_2561.method_43470("Creates a smooth gradient beam!")
            .method_27695(class_124.field_1076, class_124.field_1056));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        GradientItemsData data = stack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
        if (data != null && data.hasItems()) {
            // For example, two stored items make the name the sticker's translated name followed
            // by " (2 colors)".
            int count = data.getItemCount();
            return class_2561.method_43471(this.method_7866(stack))
                .method_27693(" (" + count + " colors)");
        }
        return super.method_7864(stack);
    }
}
