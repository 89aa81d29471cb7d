package solberel.ball_stickers.event;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.item.StickerItem;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles auto-collection of stickers in the player's inventory.
 * When a gold sticker case is in the player's inventory with auto-pickup enabled,
 * sticker items in the inventory are moved into the sticker case.
 */
public class StickerAutoCollectHandler {
    
    public static void register() {
        // Check every player's inventory at the end of each server tick
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once per tick for every online player, so each pass scans the inventory twice.
            for (class_3222 player : server.method_3760().method_14571()) {
                collectStickers(player);
            }
        });
        
        Ball_stickers.LOGGER.info("Registered sticker auto-collect handler");
    }
    
    /**
     * Try to collect stickers from the player's inventory into the sticker case.
     */
    private static void collectStickers(class_3222 player) {
        // Find a gold sticker case
        class_1799 caseStack = findStickerCase(player);
        // Only the first gold case found is used; other case colours never auto-collect.
        if (caseStack.method_7960()) return;
        
        // Check if auto-pickup is enabled
        if (!caseStack.method_57825(ModDataComponents.AUTO_PICKUP, true)) return;
        
        boolean collected = false;
        
        // Check all player inventory slots for stickers
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            
            if (stack.method_7960()) continue;
            if (!(stack.method_7909() instanceof StickerItem)) continue;
            
            // Add to sticker case
            int count = stack.method_7947();
            
            // Case data is re-read each iteration so each sticker stack builds on the previous
            // addition instead of overwriting it.
            StickerCaseData data = caseStack.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY);
            // Gradient and framed stickers go to the framed counts, as the case stores them, so
            // their colours or framed item are kept.
            StickerCaseData newData = StickerCaseScreenHandler.withStack(data, stack, count);
            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
            
            // Remove from inventory
            player.method_31548().method_5447(i, class_1799.field_8037);
            collected = true;
        }
        
        // Play a small pickup sound if we collected anything
        if (collected) {
            // At most one sound per tick, however many stacks were collected.
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15197, class_3419.field_15248, 0.5f, 1.2f);
        }
    }
    
    /**
     * Find a gold sticker case in the player's inventory.
     */
    private static class_1799 findStickerCase(class_3222 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof StickerBoxItem boxItem) {
                if (boxItem.getBoxColor() == StickerBoxItem.BoxColor.GOLD) {
                    return stack;
                }
            }
        }
        // Returns the empty stack rather than null; callers test with method_7960.
        return class_1799.field_8037;
    }
}
