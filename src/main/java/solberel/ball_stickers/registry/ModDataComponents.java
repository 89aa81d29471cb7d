/*
 * Registers seven item data components under the ball_stickers namespace, each built with a codec
 * and a packet codec through its builder. The static fields register themselves when the class is
 * first initialized. initialize only logs, and calling it is what forces that initialization.
 */
package solberel.ball_stickers.registry;

import com.mojang.serialization.Codec;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.component.PartyStickerData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.component.StickerCaseData;

import java.util.function.UnaryOperator;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class ModDataComponents {
    /**
     * The string is the registry path, so this field becomes ball_stickers:ball_sticker_data_v2.
     * Changing the string gives the component a different identifier.
     */
    public static final class_9331<BallStickerData> BALL_STICKER_DATA = register(
        "ball_sticker_data_v2",
        builder -> builder.method_57881(BallStickerData.CODEC).method_57882(BallStickerData.PACKET_CODEC)
    );
    
    public static final class_9331<StickerCaseData> STICKER_CASE_DATA = register(
        "sticker_case_data_v2",
        builder -> builder.method_57881(StickerCaseData.CODEC).method_57882(StickerCaseData.PACKET_CODEC)
    );
    
    public static final class_9331<PartyStickerData> PARTY_STICKER_DATA = register(
        "party_sticker_data_v2",
        builder -> builder.method_57881(PartyStickerData.CODEC).method_57882(PartyStickerData.PACKET_CODEC)
    );

    /**
     * This is the only component here that holds a plain Boolean, built from Codec.BOOL and
     * class_9135.field_48547 rather than from a record's own CODEC and PACKET_CODEC.
     */
    public static final class_9331<Boolean> AUTO_PICKUP = register(
        "auto_pickup_v2",
        builder -> builder.method_57881(Codec.BOOL).method_57882(class_9135.field_48547)
    );

    public static final class_9331<FramedItemData> FRAMED_ITEM_DATA = register(
        "framed_item_data_v2",
        builder -> builder.method_57881(FramedItemData.CODEC).method_57882(FramedItemData.PACKET_CODEC)
    );

    public static final class_9331<RecallBeamColorData> RECALL_BEAM_COLOR_DATA = register(
        "recall_beam_color_data_v1",
        builder -> builder.method_57881(RecallBeamColorData.CODEC).method_57882(RecallBeamColorData.PACKET_CODEC)
    );

    public static final class_9331<GradientItemsData> GRADIENT_ITEMS_DATA = register(
        "gradient_items_data_v1",
        builder -> builder.method_57881(GradientItemsData.CODEC).method_57882(GradientItemsData.PACKET_CODEC)
    );

    /**
     * Starts a fresh builder from class_9331.method_57873 and lets the caller's operator attach
     * both codecs. It then builds with method_57880, registers the result into
     * class_7923.field_49658 under ball_stickers:name and returns what the registry call returns.
     */
    private static <T> class_9331<T> register(String name, UnaryOperator<class_9331.class_9332<T>> builderOperator) {
        return class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655("ball_stickers", name),
            builderOperator.apply(class_9331.method_57873()).method_57880()
        );
    }
    
    /**
     * Calling this during mod startup triggers class initialization, and with it every register
     * call in the field initializers above.
     */
    public static void initialize() {
        Ball_stickers.LOGGER.info("Registered Ball Stickers data components");
    }
}
