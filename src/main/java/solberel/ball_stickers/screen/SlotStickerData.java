package solberel.ball_stickers.screen;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9139;

/**
 * Data class for passing slot index and type to Frame Sticker screen via network packet.
 */
public record SlotStickerData(int slotIndex, SlotType slotType) {
    /**
     * Types of Frame Stickers available.
     */
    public enum SlotType {
        /**
         * The type is sent by ordinal, so the order of these constants is part of the packet
         * format.
         */
        ANY_ITEM,       // Slot for any item
        MUSIC_DISC,     // Slot only for items with JUKEBOX_PLAYABLE component
        FIREWORK_ROCKET, // Slot only for firework rockets
        BLOCK,          // Slot only for block items
        GLASS           // Slot only for valid glass items
    }
    
    public static final class_9139<ByteBuf, SlotStickerData> CODEC = new class_9139<>() {
        @Override
        public SlotStickerData decode(ByteBuf buf) {
            int slotIndex = buf.readInt();
            int typeOrdinal = buf.readInt();
            // Only the upper bound is clamped: 9 decodes as GLASS, while a negative ordinal
            // throws.
            SlotType type = SlotType.values()[Math.min(typeOrdinal, SlotType.values().length - 1)];
            return new SlotStickerData(slotIndex, type);
        }

        @Override
        public void encode(ByteBuf buf, SlotStickerData value) {
            buf.writeInt(value.slotIndex());
            buf.writeInt(value.slotType().ordinal());
        }
    };
}
