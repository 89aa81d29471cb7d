/*
 * Maps each UUID, keyed by its string form, to that holder's BallStickerData, with a codec for
 * saved data and a packet codec for the network. withPokemon returns a new value and removes the
 * entry when given null data or an empty sticker list. Lookups for null, removed or unknown UUIDs
 * return BallStickerData.EMPTY.
 */
package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record PartyStickerData(Map<String, BallStickerData> pokemonStickers) {

    public static final PartyStickerData EMPTY = new PartyStickerData(Map.of());

    /**
     * Saved under the key "pokemon_v2" as a string-keyed map; data without that key loads as an
     * empty map.
     */
    public static final Codec<PartyStickerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, BallStickerData.CODEC)
                .optionalFieldOf("pokemon_v2", Map.of())
                .forGetter(PartyStickerData::pokemonStickers)
    ).apply(instance, PartyStickerData::new));

    /**
     * Decodes into a HashMap, using field_48554 for keys and BallStickerData.PACKET_CODEC for
     * values.
     */
    public static final class_9139<class_9129, PartyStickerData> PACKET_CODEC =
            class_9139.method_56434(
                    class_9135.method_56377(HashMap::new, class_9135.field_48554, BallStickerData.PACKET_CODEC),
                    PartyStickerData::pokemonStickers,
                    PartyStickerData::new);

    public BallStickerData getForPokemon(UUID pokemonUuid) {
        if (pokemonUuid == null) return BallStickerData.EMPTY;
        return pokemonStickers.getOrDefault(pokemonUuid.toString(), BallStickerData.EMPTY);
    }

    public PartyStickerData withPokemon(UUID pokemonUuid, BallStickerData data) {
        if (pokemonUuid == null) return this;
        // Copies the map before changing it, because pokemonStickers may be the unmodifiable
        // Map.of() held by EMPTY.
        Map<String, BallStickerData> newMap = new HashMap<>(pokemonStickers);
        String key = pokemonUuid.toString();
        if (data == null || data.stickers().isEmpty()) {
            newMap.remove(key);
        } else {
            newMap.put(key, data);
        }
        return new PartyStickerData(Map.copyOf(newMap));
    }

    public boolean hasAnyStickers() {
        // Checks each value because decoded maps can hold entries with empty sticker lists; only
        // withPokemon filters those out.
        return pokemonStickers.values().stream().anyMatch(d -> !d.stickers().isEmpty());
    }
}
