package solberel.ball_stickers.screen;

import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.registry.ModScreenHandlers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Screen handler for the Gradient Sticker UI.
 * Has 4 glass slots that update the GradientItemsData component when modified.
 */
public class GradientStickerScreenHandler extends class_1703 {
    private static final int GLASS_SLOT_COUNT = 4;
    
    private final class_1657 player;
    private final int stickerSlot;
    // Server side, the sticker stack the screen was opened for: another stack later put into its
    // slot is not it. Null on the client, which reads its slot as the server syncs it.
    private final class_1799 stickerStack;
    private final class_1277 glassInventory;

    // Client-side constructor
    public GradientStickerScreenHandler(int syncId, class_1661 playerInventory, Integer stickerSlot) {
        // A missing slot index becomes -1. getStickerStack treats that as out of range, so nothing
        // loads and method_7597 returns false.
        this(syncId, playerInventory, stickerSlot != null ? stickerSlot : -1);
    }

    // Server-side constructor
    public GradientStickerScreenHandler(int syncId, class_1661 playerInventory, int stickerSlot) {
        super(ModScreenHandlers.GRADIENT_STICKER, syncId);
        this.player = playerInventory.field_7546;
        this.stickerSlot = stickerSlot;
        this.stickerStack = player instanceof class_3222 ? getStickerStack() : null;
        
        // Create glass inventory with 4 slots - items here will be saved to the Gradient Sticker on change
        this.glassInventory = new class_1277(GLASS_SLOT_COUNT) {
            @Override
            public void method_5431() {
                super.method_5431();
                // Update the sticker's data when glass inventory changes
                GradientStickerScreenHandler.this.method_7609(this);
            }
        };
        
        // Load existing items from the sticker
        loadFromSticker();

        // Add 4 glass slots (horizontally centered in the screen)
        // Position: x=52 + i*18 (centered for 4 slots), y=20
        for (int i = 0; i < GLASS_SLOT_COUNT; i++) {
            // Worked positions: x = 52, 70, 88, 106. With 18-pixel slots the row spans 52 to 124,
            // centered on 88 in the 176-wide screen.
            this.method_7621(new GlassSlot(glassInventory, i, 52 + i * 18, 20));
        }

        // Add player inventory slots (standard 3 rows of 9)
        int playerInvY = 58;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }
        
        // Add hotbar slots
        int hotbarY = 116;
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, hotbarY));
        }
    }
    
    /**
     * Loads existing glass items from the Gradient Sticker into the slot inventory.
     */
    private void loadFromSticker() {
        class_1799 stickerStack = getStickerStack();
        if (!stickerStack.method_7960()) {
            GradientItemsData data = stickerStack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
            if (data != null) {
                for (int i = 0; i < GLASS_SLOT_COUNT; i++) {
                    class_1799 item = data.getItem(i);
                    if (!item.method_7960()) {
                        glassInventory.method_5447(i, item.method_7972());
                    }
                }
            }
        }
    }
    
    /**
     * Saves the current glass items to the Gradient Sticker's component.
     */
    private void saveToSticker() {
        class_1799 stickerStack = getStickerStack();
        // If the sticker is no longer in its slot, changes are not saved.
        if (!stickerStack.method_7960()) {
            // All four entries are written, empty ones included. Each glass keeps its position,
            // and an emptied slot clears its saved entry.
            List<class_1799> items = new ArrayList<>();
            for (int i = 0; i < GLASS_SLOT_COUNT; i++) {
                items.add(glassInventory.method_5438(i).method_7972());
            }
            GradientItemsData data = GradientItemsData.of(items);
            stickerStack.method_57379(ModDataComponents.GRADIENT_ITEMS_DATA, data);
        }
    }

    /**
     * Gets the slot index of the Gradient Sticker in the player's inventory.
     */
    public int getStickerSlot() {
        return stickerSlot;
    }

    /**
     * Gets the Gradient Sticker ItemStack from the player's inventory, on the server only while it
     * is still the stack the screen was opened for.
     */
    public class_1799 getStickerStack() {
        if (stickerSlot >= 0 && stickerSlot < player.method_31548().method_5439()
                && (stickerStack == null || player.method_31548().method_5438(stickerSlot) == stickerStack)) {
            return player.method_31548().method_5438(stickerSlot);
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        // Save changes to the sticker when glass inventory changes
        if (inventory == glassInventory) {
            saveToSticker();
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            
            // Handler slots 0-3 are glass and 4-39 are the player's 36 slots, so bounds 4 and 40
            // cover the whole player inventory.
            if (slotIndex < GLASS_SLOT_COUNT) {
                // From glass slot to player inventory
                if (!this.method_7616(originalStack, GLASS_SLOT_COUNT, GLASS_SLOT_COUNT + 36, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // From player inventory to glass slots
                if (!this.method_7616(originalStack, 0, GLASS_SLOT_COUNT, false)) {
                    return class_1799.field_8037;
                }
            }
            
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Check that the Gradient Sticker is still in the player's inventory
        return !getStickerStack().method_7960();
    }
    
    @Override
    public void method_7595(class_1657 player) {
        // Unlike the frame screen, glass is not handed back on close. It stays in the sticker's
        // component and is loaded again the next time the screen opens.
        super.method_7595(player);
        // Save any pending changes
        saveToSticker();
    }
    
    /**
     * Glass slot that only accepts valid glass items.
     */
    private static class GlassSlot extends class_1735 {
        public GlassSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return RecallBeamColorData.isValidGlass(stack);
        }
        
        /**
         * Each glass slot holds a single item, one gradient entry per slot.
         */
        @Override
        public int method_7675() {
            return 1;
        }
    }
}
