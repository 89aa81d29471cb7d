package solberel.ball_stickers.screen;

import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/**
 * Screen handler for the Frame Sticker UI.
 * Has a single preview slot where player can place an item to copy.
 */
public class FrameStickerScreenHandler extends class_1703 {
    private final class_1657 player;
    private final int frameStickerSlot;
    // Server side, the sticker stack the screen was opened for: another stack later put into its
    // slot is not it. Null on the client, which reads its slot as the server syncs it.
    private final class_1799 frameStickerStack;
    private final SlotStickerData.SlotType slotType;
    private final class_1277 previewInventory;

    // Client-side constructor
    public FrameStickerScreenHandler(int syncId, class_1661 playerInventory, SlotStickerData data) {
        // Missing data gives slot -1. getFrameStickerStack treats that as out of range, so the
        // handler sees an empty sticker and method_7597 returns false.
        this(syncId, playerInventory, data != null ? data.slotIndex() : -1, 
             data != null ? data.slotType() : SlotStickerData.SlotType.ANY_ITEM);
    }

    // Server-side constructor
    public FrameStickerScreenHandler(int syncId, class_1661 playerInventory, int frameStickerSlot, SlotStickerData.SlotType slotType) {
        super(ModScreenHandlers.FRAME_STICKER, syncId);
        this.player = playerInventory.field_7546;
        this.frameStickerSlot = frameStickerSlot;
        this.frameStickerStack = player instanceof class_3222 ? getFrameStickerStack() : null;
        this.slotType = slotType;
        
        // Create preview inventory with 1 slot - items here can be copied to the Frame Sticker
        this.previewInventory = new class_1277(1) {
            @Override
            public void method_5431() {
                super.method_5431();
                // Notify the handler when the preview inventory changes
                FrameStickerScreenHandler.this.method_7609(this);
            }
        };

        // Add preview slot (centered in the screen)
        // Position: x=80 (center of 176 width), y=18
        this.method_7621(new PreviewSlot(previewInventory, 0, 80, 18, slotType));
        
        // Add player inventory slots (standard 3 rows of 9)
        int playerInvY = 58;
        // Handler slots 1-27 map to inventory indices 9-35, and slots 28-36 map to hotbar indices
        // 0-8. The quick-move bounds 1 and 37 rely on this order. Example: row 2, col 8 uses index
        // 35 at x=152, y=94.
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
     * Gets the slot index of the Frame Sticker in the player's inventory.
     */
    public int getFrameStickerSlot() {
        return frameStickerSlot;
    }

    /**
     * Gets the slot type restriction.
     */
    public SlotStickerData.SlotType getSlotType() {
        return slotType;
    }

    /**
     * Gets the Frame Sticker ItemStack from the player's inventory, on the server only while it is
     * still the stack the screen was opened for.
     */
    public class_1799 getFrameStickerStack() {
        // The bounds check covers -1 from missing packet data and any index past the inventory
        // size. Both return the empty stack.
        if (frameStickerSlot >= 0 && frameStickerSlot < player.method_31548().method_5439()
                && (frameStickerStack == null || player.method_31548().method_5438(frameStickerSlot) == frameStickerStack)) {
            return player.method_31548().method_5438(frameStickerSlot);
        }
        return class_1799.field_8037;
    }
    
    /**
     * Gets the currently framed item (from the sticker's component).
     */
    public class_1799 getCurrentFramedItem() {
        class_1799 frameStack = getFrameStickerStack();
        if (!frameStack.method_7960()) {
            FramedItemData data = frameStack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
            if (data != null && data.hasItem()) {
                return data.getItem();
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Copies the preview slot item to the Frame Sticker.
     */
    public void copyItemToFrame() {
        class_1799 previewStack = previewInventory.method_5438(0);
        class_1799 frameStack = getFrameStickerStack();
        
        // An empty preview slot does nothing here. Removing the framed item goes through
        // clearFramedItem instead.
        if (!frameStack.method_7960() && !previewStack.method_7960()) {
            // Copy the item to the Frame Sticker's component
            FramedItemData newData = FramedItemData.of(previewStack);
            // The component is set on the stack read from the player's inventory, so the sticker
            // item itself changes. The preview stack stays in its slot.
            frameStack.method_57379(ModDataComponents.FRAMED_ITEM_DATA, newData);
        }
    }
    
    /**
     * Clears the framed item from the Frame Sticker.
     */
    public void clearFramedItem() {
        class_1799 frameStack = getFrameStickerStack();
        if (!frameStack.method_7960()) {
            frameStack.method_57379(ModDataComponents.FRAMED_ITEM_DATA, FramedItemData.EMPTY);
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            
            // Slot 0 is the preview and every other index is a player slot. Bounds 1 and 37 span
            // the 36 player slots, and 0 to 1 spans the preview alone.
            if (slotIndex == 0) {
                // From preview slot to player inventory
                if (!this.method_7616(originalStack, 1, 37, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // From player inventory to preview slot
                if (!this.method_7616(originalStack, 0, 1, false)) {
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
        // Check that the Frame Sticker is still in the player's inventory
        return !getFrameStickerStack().method_7960();
    }

    /**
     * The preview slot only holds a sample to copy from. On close its stack goes back to the
     * player's inventory, or is passed to method_7328 when method_7394 returns false. The frame
     * keeps only the FramedItemData built from it.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Return any item in the preview slot to the player (don't consume it)
        class_1799 previewStack = previewInventory.method_5438(0);
        if (!previewStack.method_7960() && !player.method_31548().method_7394(previewStack)) {
            player.method_7328(previewStack, false);
        }
    }

    /**
     * Validates if an item stack can be inserted based on slot type.
     */
    public static boolean isValidForSlotType(class_1799 stack, SlotStickerData.SlotType slotType) {
        // An empty stack always passes, whatever the slot type.
        if (stack.method_7960()) {
            return true;
        }
        // The switch has no default, so a new SlotType constant needs a case here or this no
        // longer compiles.
        return switch (slotType) {
            case ANY_ITEM -> true;
            case MUSIC_DISC -> stack.method_57826(class_9334.field_52175);
            case FIREWORK_ROCKET -> stack.method_31574(class_1802.field_8639);
            case BLOCK -> stack.method_7909() instanceof class_1747;
            case GLASS -> RecallBeamColorData.isValidGlass(stack);
        };
    }

    /**
     * Preview slot that validates items based on slot type.
     */
    private static class PreviewSlot extends class_1735 {
        private final SlotStickerData.SlotType slotType;
        
        public PreviewSlot(class_1263 inventory, int index, int x, int y, SlotStickerData.SlotType slotType) {
            super(inventory, index, x, y);
            this.slotType = slotType;
        }
        
        @Override
        public boolean method_7680(class_1799 stack) {
            return FrameStickerScreenHandler.isValidForSlotType(stack, slotType);
        }
        
        /**
         * One item is enough to copy from, and the rest of a larger stack stays with the player.
         */
        @Override
        public int method_7675() {
            return 1;
        }
    }
}
