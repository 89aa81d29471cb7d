package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Data component that stores the contents of a sticker case.
 * 
 * Stores:
 * - Regular (unframed) sticker counts
 * - Framed sticker counts (sticker + item combinations)
 * - Discovered stickers for album progress
 */
public record StickerCaseData(
        Map<class_2960, Integer> stickerCounts,
        Set<class_2960> discoveredStickers,
        Map<FramedStickerKey, Integer> framedStickerCounts
) {
    /**
     * Key for framed sticker entries.
     * Combines sticker ID with the item it's applied to.
     */
    public record FramedStickerKey(
            class_2960 stickerId,
            class_2960 framedItemId
    ) {
        // Default values used when a field is missing
        private static final class_2960 DEFAULT_STICKER = class_2960.method_60655("ball_stickers", "frame_sticker");
        private static final class_2960 DEFAULT_ITEM = class_2960.method_60655("minecraft", "stone");
        
        /**
         * Both fields are optional with fallbacks, so a saved key missing either id still decodes
         * instead of failing the whole case.
         */
        public static final Codec<FramedStickerKey> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_2960.field_25139.optionalFieldOf("sticker_v2", DEFAULT_STICKER).forGetter(FramedStickerKey::stickerId),
                class_2960.field_25139.optionalFieldOf("item_v2", DEFAULT_ITEM).forGetter(FramedStickerKey::framedItemId)
        ).apply(instance, FramedStickerKey::new));
        
        /**
         * Writes the sticker id and then the item id with no length or tag, so encode and decode
         * must keep this same field order.
         */
        public static final class_9139<class_9129, FramedStickerKey> PACKET_CODEC = new class_9139<>() {
            @Override
            public FramedStickerKey decode(class_9129 buf) {
                class_2960 stickerId = class_2960.field_48267.decode(buf);
                class_2960 framedItemId = class_2960.field_48267.decode(buf);
                return new FramedStickerKey(stickerId, framedItemId);
            }
            
            @Override
            public void encode(class_9129 buf, FramedStickerKey key) {
                class_2960.field_48267.encode(buf, key.stickerId());
                class_2960.field_48267.encode(buf, key.framedItemId());
            }
        };
    }
    
    /**
     * Helper record for serializing framed sticker entries as a list
     */
    private record FramedStickerEntry(
            class_2960 stickerId,
            class_2960 framedItemId,
            int count
    ) {
        // Default values used when a field is missing
        private static final class_2960 DEFAULT_STICKER = class_2960.method_60655("ball_stickers", "frame_sticker");
        private static final class_2960 DEFAULT_ITEM = class_2960.method_60655("minecraft", "stone");
        
        /**
         * A missing count falls back to 1, so an entry that has only ids still reads as one framed
         * sticker.
         */
        public static final Codec<FramedStickerEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_2960.field_25139.optionalFieldOf("sticker_v2", DEFAULT_STICKER).forGetter(FramedStickerEntry::stickerId),
                class_2960.field_25139.optionalFieldOf("item_v2", DEFAULT_ITEM).forGetter(FramedStickerEntry::framedItemId),
                Codec.INT.optionalFieldOf("count_v2", 1).forGetter(FramedStickerEntry::count)
        ).apply(instance, FramedStickerEntry::new));
    }
    
    // Main codec for the full data - using v2 keys
    public static final Codec<StickerCaseData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(class_2960.field_25139, Codec.INT).optionalFieldOf("counts_v2", Map.of()).forGetter(StickerCaseData::stickerCounts),
            class_2960.field_25139.listOf().xmap(HashSet::new, list -> list.stream().toList()).optionalFieldOf("discovered_v2", new HashSet<>()).forGetter(d -> new HashSet<>(d.discoveredStickers())),
            FramedStickerEntry.CODEC.listOf().xmap(
                StickerCaseData::framedListToMap,
                StickerCaseData::framedMapToList
            ).optionalFieldOf("framed_v2", Map.of()).forGetter(StickerCaseData::framedStickerCounts)
    ).apply(instance, (counts, discovered, framed) -> new StickerCaseData(
            counts != null ? counts : Map.of(),
            discovered != null ? new HashSet<>(discovered) : new HashSet<>(),
            framed != null ? framed : Map.of()
    )));

    // Packet codec for network serialization
    public static final class_9139<class_9129, StickerCaseData> PACKET_CODEC = new class_9139<>() {
        // Reads three length-prefixed sections in the fixed order counts, discovered and framed,
        // matching encode below; reordering either side breaks every packet.
        @Override
        public StickerCaseData decode(class_9129 buf) {
            // Decode sticker counts
            int countSize = buf.method_10816();
            Map<class_2960, Integer> counts = new HashMap<>();
            for (int i = 0; i < countSize; i++) {
                class_2960 id = class_2960.field_48267.decode(buf);
                // Counts are read as VarInts, the same form encode writes them in.
                int count = buf.method_10816();
                counts.put(id, count);
            }

            // Decode discovered stickers
            int discoveredSize = buf.method_10816();
            Set<class_2960> discovered = new HashSet<>();
            for (int i = 0; i < discoveredSize; i++) {
                discovered.add(class_2960.field_48267.decode(buf));
            }

            // Decode framed stickers
            int framedSize = buf.method_10816();
            Map<FramedStickerKey, Integer> framed = new HashMap<>();
            for (int i = 0; i < framedSize; i++) {
                FramedStickerKey key = FramedStickerKey.PACKET_CODEC.decode(buf);
                int count = buf.method_10816();
                framed.put(key, count);
            }

            return new StickerCaseData(counts, discovered, framed);
        }

        // Each section starts with its size as a VarInt and is followed by that many entries; the
        // order of entries within a section follows map and set iteration and carries no meaning.
        @Override
        public void encode(class_9129 buf, StickerCaseData data) {
            // Encode sticker counts
            buf.method_10804(data.stickerCounts.size());
            for (Map.Entry<class_2960, Integer> entry : data.stickerCounts.entrySet()) {
                class_2960.field_48267.encode(buf, entry.getKey());
                buf.method_10804(entry.getValue());
            }

            // Encode discovered stickers
            buf.method_10804(data.discoveredStickers.size());
            for (class_2960 id : data.discoveredStickers) {
                class_2960.field_48267.encode(buf, id);
            }

            // Encode framed stickers
            buf.method_10804(data.framedStickerCounts.size());
            for (Map.Entry<FramedStickerKey, Integer> entry : data.framedStickerCounts.entrySet()) {
                FramedStickerKey.PACKET_CODEC.encode(buf, entry.getKey());
                buf.method_10804(entry.getValue());
            }
        }
    };

    // Helper methods for converting between Map and List for serialization
    private static List<FramedStickerEntry> framedMapToList(Map<FramedStickerKey, Integer> map) {
        List<FramedStickerEntry> list = new ArrayList<>();
        for (Map.Entry<FramedStickerKey, Integer> entry : map.entrySet()) {
            list.add(new FramedStickerEntry(
                    entry.getKey().stickerId(),
                    entry.getKey().framedItemId(),
                    entry.getValue()
            ));
        }
        return list;
    }

    /**
     * If the list holds the same sticker and item pair twice, only the last count survives, and
     * the counts are not added together.
     */
    private static Map<FramedStickerKey, Integer> framedListToMap(List<FramedStickerEntry> list) {
        Map<FramedStickerKey, Integer> map = new HashMap<>();
        for (FramedStickerEntry entry : list) {
            FramedStickerKey key = new FramedStickerKey(entry.stickerId(), entry.framedItemId());
            // A later entry with the same key replaces the earlier one
            map.put(key, entry.count());
        }
        return map;
    }

    // Empty case data
    public static final StickerCaseData EMPTY = new StickerCaseData(
            Map.of(),
            Set.of(),
            Map.of()
    );

    /**
     * Get count of a specific regular sticker
     */
    public int getCount(class_2960 stickerId) {
        return stickerCounts.getOrDefault(stickerId, 0);
    }

    /**
     * Get count of a specific framed sticker combination
     */
    public int getFramedCount(FramedStickerKey key) {
        return framedStickerCounts.getOrDefault(key, 0);
    }
    
    /**
     * Get count of a framed sticker by sticker ID and item ID
     */
    public int getFramedCount(class_2960 stickerId, class_2960 framedItemId) {
        return getFramedCount(new FramedStickerKey(stickerId, framedItemId));
    }

    /**
     * Check if a sticker has been discovered (collected at least once)
     */
    public boolean isDiscovered(class_2960 stickerId) {
        return discoveredStickers.contains(stickerId);
    }

    /**
     * Get total number of unique stickers discovered
     */
    public int getTotalDiscovered() {
        return discoveredStickers.size();
    }

    /**
     * Add a regular sticker to the case
     */
    public StickerCaseData addSticker(class_2960 stickerId, int amount) {
        // The record is treated as immutable, so every change copies into a HashMap, edits the
        // copy and returns a new instance.
        Map<class_2960, Integer> newCounts = new HashMap<>(stickerCounts);
        // Adding to a missing id starts from the amount itself. Adding 3 to an existing 5 gives 8,
        // and a negative amount lowers the count without removing the entry.
        newCounts.merge(stickerId, amount, Integer::sum);
        
        // Add to discovered set
        Set<class_2960> newDiscovered = new HashSet<>(discoveredStickers);
        // Discovery is only ever added here and never removed by the remove methods, so album
        // progress outlives the stickers themselves.
        newDiscovered.add(stickerId);
        
        // Map.copyOf and Set.copyOf reject null keys and values, so a null stickerId fails here
        // rather than being stored.
        return new StickerCaseData(
            Map.copyOf(newCounts), 
            Set.copyOf(newDiscovered), 
            framedStickerCounts
        );
    }

    /**
     * Remove a regular sticker from the case
     */
    public StickerCaseData removeSticker(class_2960 stickerId, int amount) {
        int currentCount = getCount(stickerId);
        // Removing a sticker the case does not hold returns the same instance unchanged.
        if (currentCount <= 0) return this;
        
        Map<class_2960, Integer> newCounts = new HashMap<>(stickerCounts);
        // The result is clamped at zero, so removing 10 from 3 empties the slot instead of going
        // negative, and a zero entry is dropped from the map.
        int newCount = Math.max(0, currentCount - amount);
        if (newCount == 0) {
            newCounts.remove(stickerId);
        } else {
            newCounts.put(stickerId, newCount);
        }
        
        return new StickerCaseData(
            Map.copyOf(newCounts), 
            discoveredStickers,
            framedStickerCounts
        );
    }

    /**
     * Check if case contains a regular sticker
     */
    public boolean hasSticker(class_2960 stickerId) {
        return getCount(stickerId) > 0;
    }

    /**
     * Check if case contains a framed sticker combination
     */
    public boolean hasFramedSticker(FramedStickerKey key) {
        return getFramedCount(key) > 0;
    }

    /**
     * Add a framed sticker to the case (sticker + item combination)
     */
    public StickerCaseData addFramedSticker(class_2960 stickerId, class_2960 framedItemId, int amount) {
        FramedStickerKey key = new FramedStickerKey(stickerId, framedItemId);
        Map<FramedStickerKey, Integer> newFramed = new HashMap<>(framedStickerCounts);
        newFramed.merge(key, amount, Integer::sum);
        
        // Also add to discovered (the sticker type was collected)
        Set<class_2960> newDiscovered = new HashSet<>(discoveredStickers);
        // The discovered set only records the sticker id, so a framed sticker counts toward
        // discovery whatever item it is framed on.
        newDiscovered.add(stickerId);
        
        return new StickerCaseData(
            stickerCounts,
            Set.copyOf(newDiscovered),
            Map.copyOf(newFramed)
        );
    }
    
    /**
     * Add framed sticker with single count
     */
    public StickerCaseData addFramedSticker(class_2960 stickerId, class_2960 framedItemId) {
        return addFramedSticker(stickerId, framedItemId, 1);
    }

    /**
     * Remove a framed sticker from the case
     */
    public StickerCaseData removeFramedSticker(class_2960 stickerId, class_2960 framedItemId, int amount) {
        FramedStickerKey key = new FramedStickerKey(stickerId, framedItemId);
        int currentCount = getFramedCount(key);
        // The same rules as removeSticker apply here: nothing happens when the count is absent,
        // results are clamped at zero, and an entry that reaches zero is removed.
        if (currentCount <= 0) return this;
        
        Map<FramedStickerKey, Integer> newFramed = new HashMap<>(framedStickerCounts);
        int newCount = Math.max(0, currentCount - amount);
        if (newCount == 0) {
            newFramed.remove(key);
        } else {
            newFramed.put(key, newCount);
        }
        
        return new StickerCaseData(
            stickerCounts,
            discoveredStickers,
            Map.copyOf(newFramed)
        );
    }
    
    /**
     * Remove framed sticker with single count
     */
    public StickerCaseData removeFramedSticker(class_2960 stickerId, class_2960 framedItemId) {
        return removeFramedSticker(stickerId, framedItemId, 1);
    }
    
    /**
     * Get all framed sticker keys
     */
    public Set<FramedStickerKey> getFramedStickerKeys() {
        // This returns the key view of the stored map; after any add or remove, that map is an
        // unmodifiable copy.
        return framedStickerCounts.keySet();
    }
}
