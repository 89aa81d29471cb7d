/*
 * Carries a snapshot of a sticker case from server to client: counts per sticker id, the
 * discovered sticker ids, and counts keyed by a sticker id plus a framed item id. fromCaseData
 * turns the class_2960 keys of StickerCaseData into strings for the wire. The codec writes the
 * three sections in fixed order, each behind its own size prefix. toCaseData parses the strings
 * back into StickerCaseData, dropping any entry whose id does not parse instead of failing the
 * whole payload.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.component.StickerCaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload sent from server to client to synchronize sticker case data.
 * Used to update client-side case data after it changes on the server.
 */
public record SyncCaseDataPayload(
    Map<String, Integer> stickerCounts,
    List<String> discoveredStickers,
    Map<SyncCaseDataPayload.FramedKey, Integer> framedStickerCounts
) implements class_8710 {
    
    public static final class_8710.class_9154<SyncCaseDataPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "sync_case_data")
    );
    
    public static final class_9139<class_9129, SyncCaseDataPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                // Write sticker counts
                buf.method_10804(value.stickerCounts.size());
                // Each entry is written as its string key followed by its count. The order follows
                // the map's iteration and carries no meaning, since the reader collects into a
                // HashMap.
                for (Map.Entry<String, Integer> entry : value.stickerCounts.entrySet()) {
                    buf.method_10814(entry.getKey());
                    buf.method_10804(entry.getValue());
                }
                
                // Write discovered stickers
                buf.method_10804(value.discoveredStickers.size());
                // Discovered ids are sent in list order. For a payload built by fromCaseData, that
                // is whatever order the source set iterated in.
                for (String id : value.discoveredStickers) {
                    buf.method_10814(id);
                }
                
                // Write framed sticker counts
                buf.method_10804(value.framedStickerCounts.size());
                // A framed entry is three fields: sticker id, framed item id, then count. Swapping
                // the two strings here or in the reader would pair counts with the wrong key.
                for (Map.Entry<FramedKey, Integer> entry : value.framedStickerCounts.entrySet()) {
                    buf.method_10814(entry.getKey().stickerId());
                    buf.method_10814(entry.getKey().framedItemId());
                    buf.method_10804(entry.getValue());
                }
            },
            buf -> {
                // Read sticker counts
                int countSize = buf.method_10816();
                Map<String, Integer> counts = new HashMap<>();
                for (int i = 0; i < countSize; i++) {
                    // Java evaluates arguments left to right, so the key string is read before its
                    // count, matching the write order above.
                    counts.put(buf.method_19772(), buf.method_10816());
                }
                
                // Read discovered stickers
                int discoveredSize = buf.method_10816();
                List<String> discovered = new ArrayList<>();
                for (int i = 0; i < discoveredSize; i++) {
                    // Duplicate ids survive decoding into this list unchanged; toCaseData later
                    // folds them into a set.
                    discovered.add(buf.method_19772());
                }
                
                // Read framed sticker counts
                int framedSize = buf.method_10816();
                Map<FramedKey, Integer> framed = new HashMap<>();
                for (int i = 0; i < framedSize; i++) {
                    String stickerId = buf.method_19772();
                    String framedItemId = buf.method_19772();
                    int count = buf.method_10816();
                    // If two entries carry the same pair of strings, FramedKey's record equality
                    // makes the later count overwrite the earlier one.
                    framed.put(new FramedKey(stickerId, framedItemId), count);
                }
                
                return new SyncCaseDataPayload(counts, discovered, framed);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Creates a SyncCaseDataPayload from StickerCaseData.
     */
    public static SyncCaseDataPayload fromCaseData(StickerCaseData data) {
        Map<String, Integer> counts = new HashMap<>();
        List<String> discovered = new ArrayList<>();
        Map<FramedKey, Integer> framed = new HashMap<>();
        
        // With null data all three collections stay empty, which encodes as three zero size
        // prefixes.
        if (data != null) {
            // Convert identifier keys to String keys
            for (Map.Entry<class_2960, Integer> entry : data.stickerCounts().entrySet()) {
                counts.put(entry.getKey().toString(), entry.getValue());
            }
            
            // Convert identifier set to String list
            for (class_2960 id : data.discoveredStickers()) {
                discovered.add(id.toString());
            }
            
            // Convert framed sticker counts
            for (Map.Entry<StickerCaseData.FramedStickerKey, Integer> entry : 
                    data.framedStickerCounts().entrySet()) {
                // Both parts of StickerCaseData.FramedStickerKey become strings in FramedKey,
                // because the wire format only carries ids as text.
                framed.put(
                    new FramedKey(
                        entry.getKey().stickerId().toString(),
                        entry.getKey().framedItemId().toString()
                    ),
                    entry.getValue()
                );
            }
        }
        
        return new SyncCaseDataPayload(counts, discovered, framed);
    }
    
    /**
     * Converts this payload back to StickerCaseData, skipping unparsable ids.
     */
    public StickerCaseData toCaseData() {
        Map<class_2960, Integer> stickers = new HashMap<>();
        Set<class_2960> discoveredSet = new HashSet<>();
        Map<StickerCaseData.FramedStickerKey, Integer> framed = new HashMap<>();
        
        for (Map.Entry<String, Integer> entry : stickerCounts.entrySet()) {
            // method_12829 yields null for a string it cannot parse, and such counts are skipped
            // instead of stopping the conversion.
            class_2960 id = class_2960.method_12829(entry.getKey());
            if (id != null) {
                stickers.put(id, entry.getValue());
            }
        }
        
        for (String idStr : discoveredStickers) {
            class_2960 id = class_2960.method_12829(idStr);
            if (id != null) {
                discoveredSet.add(id);
            }
        }
        
        for (Map.Entry<FramedKey, Integer> entry : framedStickerCounts.entrySet()) {
            class_2960 stickerId = class_2960.method_12829(entry.getKey().stickerId());
            class_2960 framedItemId = class_2960.method_12829(entry.getKey().framedItemId());
            // A framed entry is kept only if both ids parse. For example, a valid sticker id
            // paired with an unparsable framed item id drops that whole count.
            if (stickerId != null && framedItemId != null) {
                framed.put(
                    new StickerCaseData.FramedStickerKey(stickerId, framedItemId),
                    entry.getValue()
                );
            }
        }
        
        // The result holds fresh collections built here, so changing it does not alter this
        // payload's own maps or list.
        return new StickerCaseData(stickers, discoveredSet, framed);
    }
    
    /**
     * Key for framed sticker counts.
     */
    public record FramedKey(String stickerId, String framedItemId) {}
}
