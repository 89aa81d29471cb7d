/*
 * A colored sticker box item that holds a BoxColor palette and stores its contents in the stack's
 * STICKER_CASE_DATA component. When the world's field_9236 flag is false, using it opens a
 * sticker-case screen handler on the held stack, and the box color's ordinal is sent as Fabric
 * screen-opening data. BoxColor.fromOrdinal turns such an integer back into a color. The tooltip
 * pairs the stored discovered count with a live count of StickerItem entries in the item registry.
 * addSticker, getStickerCount and getStickerData all read the same component, treating a missing
 * one as StickerCaseData.EMPTY or a count of zero.
 */
package solberel.ball_stickers.item;

import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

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
import net.minecraft.class_7923;

public class StickerBoxItem extends class_1792 {

    /**
     * Per-color palette of four ARGB ints, each with alpha 0xFF, plus a class_124 value that
     * styles the tooltip's color line; the name is appended to "color.ball_stickers." to form that
     * line's translation key.
     */
    public enum BoxColor {
        RED("red", 0xFFCC0000, 0xFFAA0000, 0xFFFFAAAA, 0xFFDD2222, class_124.field_1061),
        YELLOW("yellow", 0xFFCCCC00, 0xFFAAAA00, 0xFFFFFFA0, 0xFFDDDD22, class_124.field_1054),
        GREEN("green", 0xFF00CC00, 0xFF00AA00, 0xFFAAFFAA, 0xFF22DD22, class_124.field_1060),
        BLUE("blue", 0xFF0000CC, 0xFF0000AA, 0xFFAAAAFF, 0xFF2222DD, class_124.field_1078),
        PINK("pink", 0xFFCC66AA, 0xFFAA5588, 0xFFFFCCEE, 0xFFDD77BB, class_124.field_1076),
        BLACK("black", 0xFF333333, 0xFF222222, 0xFF666666, 0xFF444444, class_124.field_1063),
        GOLD("gold", 0xFFCCAA00, 0xFFAA8800, 0xFFFFEEAA, 0xFFDDBB22, class_124.field_1065);

        private final String name;
        private final int primaryColor;
        private final int secondaryColor;
        private final int accentColor;
        private final int titleBarColor;
        private final class_124 textColor;

        BoxColor(String name, int primaryColor, int secondaryColor, int accentColor, int titleBarColor,
                class_124 textColor) {
            this.name = name;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.accentColor = accentColor;
            this.titleBarColor = titleBarColor;
            this.textColor = textColor;
        }

        public String getName() {
            return name;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }

        public int getSecondaryColor() {
            return secondaryColor;
        }

        public int getAccentColor() {
            return accentColor;
        }

        public int getTitleBarColor() {
            return titleBarColor;
        }

        public class_124 getTextColor() {
            return textColor;
        }

        /**
         * Turns an ordinal back into a constant; with seven constants, any value outside 0 to 6,
         * for example -1 or 7, yields RED instead of throwing.
         */
        public static BoxColor fromOrdinal(int ordinal) {
            BoxColor[] values = values();
            return (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : RED;
        }
    }

    /**
     * Set once in the constructor, so the color belongs to the item while the contents belong to
     * each stack's component.
     */
    private final BoxColor boxColor;

    public StickerBoxItem(class_1792.class_1793 settings, BoxColor boxColor) {
        super(settings);
        this.boxColor = boxColor;
    }

    public BoxColor getBoxColor() {
        return boxColor;
    }

    /**
     * Returns the held stack in every case, and opens the screen only when field_9236 is false;
     * the flag passed to method_29237 comes from world.method_8608().
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            // Copied into a final local so the anonymous factory can return it as opening data;
            // the receiving side can rebuild the color with BoxColor.fromOrdinal.
            final int colorOrdinal = boxColor.ordinal();
            user.method_17355(new ExtendedScreenHandlerFactory<Integer>() {
                @Override
                public Integer getScreenOpeningData(class_3222 player) {
                    return colorOrdinal;
                }

                public class_2561 method_5476() {
                    return class_2561.method_43471("container.ball_stickers.sticker_case");
                }

                public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
                    // The handler is given the held stack object itself rather than a copy made
                    // here, along with the item's own boxColor.
                    return new StickerCaseScreenHandler(syncId, playerInventory, stack, boxColor);
                }
            });
        }

        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43471("item.ball_stickers.sticker_box.tooltip").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("item.ball_stickers.sticker_box.color",
                class_2561.method_43471("color.ball_stickers." + boxColor.getName())).method_27692(boxColor.getTextColor()));

        // The discovered count comes from the stack's component, or 0 when it is absent, while the
        // total is recounted on every tooltip build; for example, 3 stored types against 40
        // registered StickerItems passes 3 and 40 to the progress line.
        int discovered = getDiscoveredCount(stack);
        int total = getTotalStickerTypes();
        tooltip.add(class_2561.method_43469("item.ball_stickers.sticker_case.progress", discovered, total)
                .method_27692(class_124.field_1063));
        super.method_7851(stack, context, tooltip, type);
    }

    public int getDiscoveredCount(class_1799 stack) {
        StickerCaseData data = stack.method_57824(ModDataComponents.STICKER_CASE_DATA);
        return data != null ? data.getTotalDiscovered() : 0;
    }

    /**
     * Counts every registered item that is a StickerItem, subclasses included; each call walks the
     * whole registry, so the cost grows with the number of registered items.
     */
    public int getTotalStickerTypes() {
        int count = 0;
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof StickerItem) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns false and leaves the box untouched when the stack's item is not a StickerItem.
     * Otherwise it records the sticker under its registry id with the whole stack count, so a
     * stack of 5 adds 5, and writes the result back. It never shrinks stickerStack, so removing
     * the added stickers falls to the caller.
     */
    public boolean addSticker(class_1799 boxStack, class_1799 stickerStack) {
        if (!(stickerStack.method_7909() instanceof StickerItem sticker)) {
            return false;
        }

        class_2960 stickerId = class_7923.field_41178.method_10221(sticker);
        StickerCaseData data = boxStack.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY);
        StickerCaseData newData = data.addSticker(stickerId, stickerStack.method_7947());
        // The object returned by data.addSticker is what gets written into the component.
        boxStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
        return true;
    }

    public int getStickerCount(class_1799 boxStack, class_2960 stickerId) {
        StickerCaseData data = boxStack.method_57824(ModDataComponents.STICKER_CASE_DATA);
        return data != null ? data.getCount(stickerId) : 0;
    }

    /**
     * Unlike getStickerCount's lookup, this never yields null: a box with no component returns
     * StickerCaseData.EMPTY.
     */
    public StickerCaseData getStickerData(class_1799 boxStack) {
        return boxStack.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY);
    }
}
