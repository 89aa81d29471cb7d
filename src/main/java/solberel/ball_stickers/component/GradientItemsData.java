/*
 * Holds up to four glass stacks in a list whose slot positions matter, and turns them into colors
 * through RecallBeamColorData. The builders of, withItem and fromColors each cap the list at
 * MAX_SLOTS. of and withItem store one-count copies and put field_8037 in any slot whose input
 * isValidGlass rejects. The codecs carry the list with its empty slots, while getNonEmptyItems and
 * getColors drop them, so colors come out in slot order with the gaps closed.
 */
package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GradientItemsData(List<class_1799> items) {
    
    /**
     * Caps the lists built by of and fromColors, and is the exact length of every list withItem
     * returns.
     */
    public static final int MAX_SLOTS = 4;
    public static final GradientItemsData EMPTY = new GradientItemsData(List.of());
    
    /**
     * Saved under the key "gradient_items_v1"; data without that key loads as an empty list.
     */
    public static final Codec<GradientItemsData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1799.field_49266.listOf().optionalFieldOf("gradient_items_v1", List.of()).forGetter(GradientItemsData::items)
    ).apply(instance, GradientItemsData::new));
    
    /**
     * Wire format is an int count, then for each slot a flag and, only when the flag is true, the
     * stack. Slots keep their positions: a list of glass, empty, glass writes 3, true plus a
     * stack, false, true plus a stack.
     */
    public static final class_9139<class_9129, GradientItemsData> PACKET_CODEC = new class_9139<>() {
        @Override
        public GradientItemsData decode(class_9129 buf) {
            int count = buf.readInt();
            List<class_1799> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (buf.readBoolean()) {
                    items.add(class_1799.field_48349.decode(buf));
                } else {
                    // A false flag becomes field_8037 instead of being skipped, so the decoded
                    // list keeps the encoded length.
                    items.add(class_1799.field_8037);
                }
            }
            return new GradientItemsData(items);
        }

        @Override
        public void encode(class_9129 buf, GradientItemsData data) {
            // The count includes empty and null slots; a null slot is written as false and comes
            // back as field_8037.
            buf.method_53002(data.items.size());
            for (class_1799 stack : data.items) {
                if (stack != null && !stack.method_7960()) {
                    buf.method_52964(true);
                    class_1799.field_48349.encode(buf, stack);
                } else {
                    buf.method_52964(false);
                }
            }
        }
    };
    
    public boolean hasItems() {
        return items != null && items.stream().anyMatch(s -> s != null && !s.method_7960());
    }
    
    public int getItemCount() {
        if (items == null) return 0;
        return (int) items.stream().filter(s -> s != null && !s.method_7960()).count();
    }
    
    /**
     * Returns field_8037 for out-of-range indices and null slots. This lets withItem read indices
     * 0 to 3 even when the list is shorter.
     */
    public class_1799 getItem(int index) {
        if (items == null || index < 0 || index >= items.size()) return class_1799.field_8037;
        class_1799 stack = items.get(index);
        return stack != null ? stack : class_1799.field_8037;
    }
    
    public List<class_1799> getNonEmptyItems() {
        if (items == null) return List.of();
        return items.stream().filter(s -> s != null && !s.method_7960()).toList();
    }
    
    /**
     * Only non-empty slots give a color, so a list of empty then glass yields a single color.
     */
    public List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        for (class_1799 item : getNonEmptyItems()) {
            colors.add(RecallBeamColorData.getGlassColor(item));
        }
        return colors;
    }
    
    /** Item stacks have no value equality, so the glass stacks are compared as the game compares stacks. */
    @Override
    public boolean equals(Object o) {
        // Lengths must match, so a list of glass differs from a list of glass then empty, even
        // though both give the same colors.
        if (!(o instanceof GradientItemsData other) || items.size() != other.items.size()) return false;
        for (int i = 0; i < items.size(); i++) {
            if (getItem(i).method_7947() != other.getItem(i).method_7947() || !class_1799.method_31577(getItem(i), other.getItem(i))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Lists with the same colors share a hash even when their lengths or empty slots differ.
        return getColors().hashCode();
    }
    
    /**
     * Entries past the fourth are dropped, and rejected or empty entries become field_8037 in
     * place. Example: six entries whose index 1 is dirt give four slots, with slot 1 empty.
     */
    public static GradientItemsData of(List<class_1799> items) {
        if (items == null || items.isEmpty()) return EMPTY;
        List<class_1799> copies = new ArrayList<>();
        for (int i = 0; i < Math.min(items.size(), MAX_SLOTS); i++) {
            class_1799 stack = items.get(i);
            if (stack != null && !stack.method_7960() && RecallBeamColorData.isValidGlass(stack)) {
                class_1799 copy = stack.method_7972();
                copy.method_7939(1);
                copies.add(copy);
            } else {
                copies.add(class_1799.field_8037);
            }
        }
        return new GradientItemsData(copies);
    }
    
    public GradientItemsData withItem(int index, class_1799 item) {
        // An index outside 0 to 3 returns this unchanged.
        if (index < 0 || index >= MAX_SLOTS) return this;
        List<class_1799> newItems = new ArrayList<>();
        // Always rebuilds all MAX_SLOTS slots. Setting index 2 on a one-slot list gives old,
        // empty, new, empty.
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (i == index) {
                if (item != null && !item.method_7960() && RecallBeamColorData.isValidGlass(item)) {
                    class_1799 copy = item.method_7972();
                    copy.method_7939(1);
                    newItems.add(copy);
                } else {
                    newItems.add(class_1799.field_8037);
                }
            } else {
                newItems.add(getItem(i));
            }
        }
        return new GradientItemsData(newItems);
    }
    
    /**
     * Each color goes through getGlassFromColor. A color outside its table yields a field_8280
     * stack, not an empty slot, and these stacks are not checked with isValidGlass.
     */
    public static GradientItemsData fromColors(List<Integer> colors) {
        if (colors == null || colors.isEmpty()) return EMPTY;
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < Math.min(colors.size(), MAX_SLOTS); i++) {
            int color = colors.get(i);
            class_1799 glass = RecallBeamColorData.getGlassFromColor(color);
            items.add(glass);
        }
        return new GradientItemsData(items);
    }
}
