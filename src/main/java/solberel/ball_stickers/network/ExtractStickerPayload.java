/*
 * Asks the server to take some amount of a sticker out of the case, optionally dropping it on the
 * ground. The codec writes a string, an int and a boolean in component order. The handler runs on
 * the server thread and calls extractStickerFromCase only when the player's open menu is a
 * StickerCaseScreenHandler and the id parses.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Извлечение стикера из кейса. */
public record ExtractStickerPayload(String stickerId, int amount, boolean dropOnGround) implements class_8710 {
        public static final class_8710.class_9154<ExtractStickerPayload> ID = new class_8710.class_9154<>(
                        class_2960.method_60655("ball_stickers", "extract_sticker"));
        /**
         * Decoding feeds the three values straight into the canonical constructor in this same
         * order.
         */
        public static final class_9139<class_9129, ExtractStickerPayload> CODEC = class_9139.method_56436(
                        class_9135.field_48554, ExtractStickerPayload::stickerId,
                        class_9135.field_49675, ExtractStickerPayload::amount,
                        class_9135.field_48547, ExtractStickerPayload::dropOnGround,
                        ExtractStickerPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
                return ID;
        }

        public static void handle(ExtractStickerPayload payload, ServerPlayNetworking.Context context) {
                context.server().execute(() -> {
                        class_3222 player = context.player();
                        class_1703 menu = player.field_7512;
                        if (menu instanceof StickerCaseScreenHandler caseMenu) {
                                // A null id means the request is ignored.
                                class_2960 id = class_2960.method_12829(payload.stickerId());
                                if (id != null) {
                                        // amount and dropOnGround are passed as received; any
                                        // range handling belongs to extractStickerFromCase.
                                        caseMenu.extractStickerFromCase(player, id, payload.amount(),
                                                        payload.dropOnGround());
                                }
                        }
                });
        }
}
