/*
 * Sends the party's species to the client as a map from slot index to species name on
 * ball_stickers:sync_party_species. The codec writes an int entry count followed by one slot and
 * name pair per entry.
 */
package solberel.ball_stickers.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload sent from server to client to sync party Pokemon species.
 * Maps slot index to Pokemon species name.
 */
public record SyncPartySpeciesPayload(
    Map<Integer, String> slotSpecies  // slot -> species name
) implements class_8710 {
    
    public static final class_8710.class_9154<SyncPartySpeciesPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "sync_party_species")
    );
    
    public static final class_9139<class_9129, SyncPartySpeciesPayload> CODEC = 
        class_9139.method_56438(
            (value, buf) -> {
                buf.method_53002(value.slotSpecies().size());
                // Pairs go out in the map's iteration order. The reader does not depend on that
                // order because it rebuilds a HashMap.
                for (Map.Entry<Integer, String> entry : value.slotSpecies().entrySet()) {
                    buf.method_53002(entry.getKey());
                    buf.method_10814(entry.getValue());
                }
            },
            buf -> {
                int size = buf.readInt();
                Map<Integer, String> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    int slot = buf.readInt();
                    String species = buf.method_19772();
                    // A slot index seen twice keeps the later name, so three entries where two
                    // share a slot decode to a map of two.
                    map.put(slot, species);
                }
                return new SyncPartySpeciesPayload(map);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
