/*
 * Holds fixed sound playback settings for a sticker and shows them in the item tooltip. The sound
 * id, delay, volume and pitch are set once in the constructor and only read back through the
 * getters, so every stack of one item type shares the same values.
 */
package solberel.ball_stickers.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Audio sticker — carries a sound id together with its playback delay,
 * volume and pitch.
 */
public class AudioStickerItem extends StickerItem {

    /** Identifier of the sound event played by this sticker. */
    private final class_2960 soundId;
    /** Default delay in ticks before the sound plays. */
    private final int defaultDelayTicks;
    /** Volume multiplier. */
    private final float volume;
    /** Pitch multiplier. */
    private final float pitch;

    /**
     * All four values are stored exactly as given, with no range checks, so a zero or negative
     * delay or an unusual volume or pitch is kept unchanged.
     */
    public AudioStickerItem(class_1792.class_1793 settings, StickerItem.StickerRarity stickerRarity, String effectId,
                            class_2960 soundId, int defaultDelayTicks, float volume, float pitch) {
        super(settings, stickerRarity, effectId);
        this.soundId = soundId;
        this.defaultDelayTicks = defaultDelayTicks;
        this.volume = volume;
        this.pitch = pitch;
    }

    public class_2960 getSoundId() {
        return soundId;
    }

    public int getDefaultDelayTicks() {
        return defaultDelayTicks;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        // These lines come after the parent's tooltip lines, and only the path of the identifier
        // is shown, so a sound id of example:ding appears as "ding" without its namespace.
        tooltip.add(class_2561.method_43471("item.ball_stickers.audio_sticker.sound").method_27693(": ")
                .method_10852(class_2561.method_43470(soundId.method_12832()).method_27692(class_124.field_1054)));
        // The delay line is left out when the delay is zero or negative; a delay of 20 appears as
        // "20 ticks".
        if (defaultDelayTicks > 0) {
            tooltip.add(class_2561.method_43471("item.ball_stickers.audio_sticker.delay").method_27693(": ")
                    .method_10852(class_2561.method_43470(defaultDelayTicks + " ticks").method_27692(class_124.field_1080)));
        }
    }
}
