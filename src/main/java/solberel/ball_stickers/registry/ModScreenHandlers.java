package solberel.ball_stickers.registry;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.screen.FrameStickerScreenHandler;
import solberel.ball_stickers.screen.GradientStickerScreenHandler;
import solberel.ball_stickers.screen.SlotStickerData;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9139;

/**
 * Registration of custom screen handlers for the mod.
 */
public class ModScreenHandlers {
    /**
     * Declared before the handler types because static fields initialize in textual order, and the
     * types below read this field while registering. Each value is written as one 4-byte int and
     * read back the same way. A null value is sent as 0, not -1.
     */
    private static final class_9139<ByteBuf, Integer> INTEGER_CODEC = new class_9139<>() {
        @Override
        public Integer decode(ByteBuf buf) {
            return buf.readInt();
        }

        @Override
        public void encode(ByteBuf buf, Integer value) {
            buf.writeInt(value != null ? value : 0);
        }
    };

    /**
     * Screen handler type for StickerCaseScreen.
     * Uses extended screen handler with integer sticker slot as extra data.
     */
    public static final class_3917<StickerCaseScreenHandler> STICKER_CASE = 
        class_2378.method_10230(class_7923.field_41187, 
            class_2960.method_60655("ball_stickers", "sticker_case"),
            new ExtendedScreenHandlerType<>(
                (syncId, playerInventory, data) -> new StickerCaseScreenHandler(syncId, playerInventory, data),
                INTEGER_CODEC
            ));

    /**
     * Screen handler type for FrameStickerScreen.
     * Uses extended screen handler with SlotStickerData as extra data.
     */
    public static final class_3917<FrameStickerScreenHandler> FRAME_STICKER = 
        class_2378.method_10230(class_7923.field_41187, 
            class_2960.method_60655("ball_stickers", "frame_sticker"),
            new ExtendedScreenHandlerType<>(
                (syncId, playerInventory, data) -> new FrameStickerScreenHandler(syncId, playerInventory, data),
                SlotStickerData.CODEC
            ));

    /**
     * Screen handler type for GradientStickerScreen.
     * Uses extended screen handler with integer sticker slot as extra data.
     */
    public static final class_3917<GradientStickerScreenHandler> GRADIENT_STICKER = 
        class_2378.method_10230(class_7923.field_41187, 
            class_2960.method_60655("ball_stickers", "gradient_sticker"),
            new ExtendedScreenHandlerType<>(
                (syncId, playerInventory, data) -> new GradientStickerScreenHandler(syncId, playerInventory, data),
                INTEGER_CODEC
            ));

    /**
     * Initialize screen handlers.
     */
    public static void initialize() {
        // Registration happens in the static field initializers. Calling this method loads the
        // class and runs them if nothing else has already done so.
        Ball_stickers.LOGGER.info("Registered Ball Stickers screen handlers");
    }
}
