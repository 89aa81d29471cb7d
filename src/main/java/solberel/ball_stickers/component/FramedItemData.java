/*
 * Holds one framed stack as an immutable value, with a codec for saved data and a packet codec for
 * the network. Both codecs treat a missing item and an empty one alike. of turns null or empty
 * input into EMPTY; otherwise it stores a copy whose count is set to one.
 */
package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record FramedItemData(class_1799 framedItem) {

    /**
     * Shared no-item value, returned by decode when the flag is false and by of for null or empty
     * input.
     */
    public static final FramedItemData EMPTY = new FramedItemData(class_1799.field_8037);

    /**
     * Saved under the key "item_v2"; data without that key loads with field_8037 as its item.
     */
    public static final Codec<FramedItemData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_49266.optionalFieldOf("item_v2", class_1799.field_8037).forGetter(FramedItemData::framedItem)
    ).apply(instance, FramedItemData::new));

    /**
     * Wire format is a flag, then the stack only when the flag is true; a null framedItem encodes
     * as false and decodes as EMPTY.
     */
    public static final class_9139<class_9129, FramedItemData> PACKET_CODEC = new class_9139<>() {
        @Override
        public FramedItemData decode(class_9129 buf) {
            if (buf.readBoolean()) {
                class_1799 stack = class_1799.field_48349.decode(buf);
                return new FramedItemData(stack);
            }
            return EMPTY;
        }

        @Override
        public void encode(class_9129 buf, FramedItemData data) {
            if (data.hasItem()) {
                buf.method_52964(true);
                class_1799.field_48349.encode(buf, data.framedItem);
            } else {
                buf.method_52964(false);
            }
        }
    };

    /**
     * Both a null stack and one for which method_7960 is true count as no item.
     */
    public boolean hasItem() {
        return framedItem != null && !framedItem.method_7960();
    }

    /**
     * Never returns null, so equals and hashCode can call methods on the result.
     */
    public class_1799 getItem() {
        return framedItem != null ? framedItem : class_1799.field_8037;
    }

    /** Item stacks have no value equality, so the framed stacks are compared as the game compares stacks. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FramedItemData other && getItem().method_7947() == other.getItem().method_7947()
                && class_1799.method_31577(getItem(), other.getItem());
    }

    @Override
    public int hashCode() {
        return getItem().method_7909().hashCode() * 31 + getItem().method_7947();
    }

    /**
     * Example: a stack of 16 is copied and the copy's count is set to 1, so the caller's stack
     * keeps its 16.
     */
    public static FramedItemData of(class_1799 item) {
        if (item == null || item.method_7960()) return EMPTY;
        // Store only a single copy
        class_1799 copy = item.method_7972();
        copy.method_7939(1);
        return new FramedItemData(copy);
    }
}
