/*
 * A sticker box that can never be filled and reports 99 of every sticker. Right-clicking on the
 * server opens a creative sticker case menu built from the held stack. Its tooltip shows two fixed
 * lines in place of the parent's lines.
 */
package solberel.ball_stickers.item;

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

public class CreativeStickerBoxItem extends StickerBoxItem {

    public CreativeStickerBoxItem(class_1792.class_1793 settings) {
        // The box color is always GOLD, whatever settings are passed in.
        super(settings, BoxColor.GOLD);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            user.method_17355(new ExtendedScreenHandlerFactory<Integer>() {
                @Override
                public Integer getScreenOpeningData(class_3222 player) {
                    // The integer sent to the client is the GOLD ordinal plus 100, not the bare
                    // ordinal.
                    return 100 + BoxColor.GOLD.ordinal();
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("container.ball_stickers.creative_sticker_case");
                }

                @Override
                public class_1703 createMenu(int syncId, class_1661 playerInventory,
                                             class_1657 player) {
                    // The menu is built from the stack captured when the box was used, not from
                    // whatever the player holds when the menu is created.
                    return StickerCaseScreenHandler.createCreative(syncId, playerInventory, stack);
                }
            });
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The parent's tooltip is never called, so only these two lines appear.
        tooltip.add(class_2561.method_43471("item.ball_stickers.creative_sticker_box.tooltip").method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43471("item.ball_stickers.creative_sticker_box.tooltip2").method_27692(class_124.field_1080));
    }

    @Override
    public boolean addSticker(class_1799 boxStack, class_1799 stickerStack) {
        // Cannot add stickers to creative box
        return false;
    }

    @Override
    public int getStickerCount(class_1799 boxStack, class_2960 stickerId) {
        // Any id gets 99, including ids for stickers that have never been added.
        return 99;
    }
}
