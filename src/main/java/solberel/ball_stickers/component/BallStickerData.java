/*
 * Immutable value holding the stickers placed on a Pokemon's recall beam plus an integer preset,
 * with one codec for saved data and another for network packets. Both codecs hand each list
 * element to AppliedSticker's matching codec. withSticker and withoutSticker rebuild the list
 * through List.copyOf, while withPreset reuses it. The saved-data codec substitutes defaults for
 * missing keys, whereas the packet form writes every field in a fixed order that its reader must
 * mirror.
 */
package solberel.ball_stickers.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Stores all stickers applied to a Cobblemon Pokemon's recall beam.
 */
public record BallStickerData(List<AppliedSticker> stickers, int presetOrdinal) {
    public static final int MAX_STICKERS = 30;

    /**
     * EMPTY uses preset 5, the same default the codec and the one-argument constructor apply.
     */
    public static final BallStickerData EMPTY = new BallStickerData(List.of(), 5);

    /**
     * Missing keys fall back to an empty list and preset 5, so a compound with neither key decodes
     * to a value equal to EMPTY.
     */
    public static final Codec<BallStickerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            AppliedSticker.CODEC.listOf().optionalFieldOf("stickers_v2", List.of())
                    .forGetter(BallStickerData::stickers),
            Codec.INT.optionalFieldOf("preset_v2", 5).forGetter(BallStickerData::presetOrdinal)
    ).apply(instance, BallStickerData::new));

    public static final class_9139<class_9129, BallStickerData> PACKET_CODEC =
            class_9139.method_56438(
                    (value, buf) -> {
                        // The layout is count, then each sticker, then preset; two stickers give
                        // int 2, two sticker entries, then the preset int. The reader below
                        // consumes the data in exactly this order.
                        buf.method_53002(value.stickers().size());
                        for (AppliedSticker sticker : value.stickers()) {
                            AppliedSticker.PACKET_CODEC.encode(buf, sticker);
                        }
                        buf.method_53002(value.presetOrdinal());
                    },
                    buf -> {
                        int size = buf.readInt();
                        List<AppliedSticker> stickers = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            stickers.add(AppliedSticker.PACKET_CODEC.decode(buf));
                        }
                        int preset = buf.readInt();
                        // List.copyOf makes received lists unmodifiable, like those built by
                        // withSticker and withoutSticker.
                        return new BallStickerData(List.copyOf(stickers), preset);
                    }
            );

    public BallStickerData(List<AppliedSticker> stickers) {
        // Defaults the preset to 5, matching EMPTY and the codec default.
        this(stickers, 5);
    }

    /**
     * Adds a sticker to this configuration.
     */
    public BallStickerData withSticker(AppliedSticker sticker) {
        // Copies into a mutable list, appends at the end and returns a new record, so the new
        // sticker sits at the old size() index for a later withoutSticker.
        List<AppliedSticker> newList = new ArrayList<>(stickers);
        newList.add(sticker);
        return new BallStickerData(List.copyOf(newList), presetOrdinal);
    }

    /**
     * Removes a sticker at the given index.
     */
    public BallStickerData withoutSticker(int index) {
        // An index outside 0 to size()-1 returns this unchanged; for example, index 3 on a
        // three-sticker list is a no-op rather than an exception.
        if (index >= 0 && index < stickers.size()) {
            List<AppliedSticker> newList = new ArrayList<>(stickers);
            newList.remove(index);
            return new BallStickerData(List.copyOf(newList), presetOrdinal);
        }
        return this;
    }

    /**
     * Sets the color preset for this configuration.
     */
    public BallStickerData withPreset(int preset) {
        // The existing sticker list is passed through as is; only presetOrdinal changes.
        return new BallStickerData(stickers, preset);
    }

    /**
     * Represents a single sticker applied to the Pokemon's recall beam.
     * Includes timing delay for animation control.
     */
    public record AppliedSticker(
        class_2960 stickerId,
        float gridX,
        float gridY,
        int delayTicks,
        class_2960 framedItemId
    ) {
        // Sentinel meaning "no framed item".
        public static final class_2960 NONE = class_2960.method_60655("ball_stickers", "none");

        /**
         * Every key is optional: a missing id_v2 becomes ball_stickers:heart_seal_a, missing
         * coordinates and delay become 0, and a missing framed_v2 becomes NONE.
         */
        public static final Codec<AppliedSticker> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                class_2960.field_25139.optionalFieldOf("id_v2",
                    class_2960.method_60655("ball_stickers", "heart_seal_a"))
                        .forGetter(AppliedSticker::stickerId),
                Codec.FLOAT.optionalFieldOf("x_v2", 0f).forGetter(AppliedSticker::gridX),
                Codec.FLOAT.optionalFieldOf("y_v2", 0f).forGetter(AppliedSticker::gridY),
                Codec.INT.optionalFieldOf("delay_v2", 0).forGetter(AppliedSticker::delayTicks),
                class_2960.field_25139.optionalFieldOf("framed_v2", NONE)
                        .forGetter(AppliedSticker::framedItemId)
        ).apply(instance, AppliedSticker::new));

        public static final class_9139<class_9129, AppliedSticker> PACKET_CODEC =
                class_9139.method_56438(
                        (value, buf) -> {
                            class_2960.field_48267.encode(buf, value.stickerId());
                            buf.method_52941(value.gridX());
                            buf.method_52941(value.gridY());
                            buf.method_53002(value.delayTicks());
                            // A null framedItemId is written as NONE, so the receiver holds NONE
                            // rather than null; hasFramedItem treats both the same.
                            class_2960.field_48267.encode(buf, value.framedItemId() != null ? value.framedItemId() : NONE);
                        },
                        buf -> {
                            // Reads the fields in the same order the writer above emits them.
                            class_2960 stickerId = class_2960.field_48267.decode(buf);
                            float gridX = buf.readFloat();
                            float gridY = buf.readFloat();
                            int delay = buf.readInt();
                            class_2960 framedItem = class_2960.field_48267.decode(buf);
                            return new AppliedSticker(stickerId, gridX, gridY, delay, framedItem);
                        }
                );

        // Convenience constructor without a framed item
        public AppliedSticker(class_2960 stickerId, float gridX, float gridY, int delayTicks) {
            // Fills in NONE, so hasFramedItem reports false for stickers built this way.
            this(stickerId, gridX, gridY, delayTicks, NONE);
        }

        /**
         * Creates a new sticker with updated delay.
         */
        public AppliedSticker withDelay(int newDelay) {
            return new AppliedSticker(stickerId, gridX, gridY, newDelay, framedItemId);
        }

        /**
         * Creates a new sticker with updated position.
         */
        public AppliedSticker withPosition(float newGridX, float newGridY) {
            return new AppliedSticker(stickerId, newGridX, newGridY, delayTicks, framedItemId);
        }

        /**
         * Creates a new sticker with updated framed item.
         */
        public AppliedSticker withFramedItem(class_2960 itemId) {
            // itemId is stored as given; both null and NONE make hasFramedItem return false.
            return new AppliedSticker(stickerId, gridX, gridY, delayTicks, itemId);
        }

        /**
         * Checks if this sticker has a framed item.
         */
        public boolean hasFramedItem() {
            // Treats null and the NONE sentinel alike as having no framed item.
            return framedItemId != null && !NONE.equals(framedItemId);
        }
    }
}
