/*
 * Sends a click on a sticker in the case grid to the server as a sticker id plus an int action
 * code. The codec writes the string, then the int. The handler runs on the server thread and
 * forwards to handleCaseSlotClick only when the player's open menu is a StickerCaseScreenHandler
 * and the id parses.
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

/** Взаимодействие со стикером в сетке. */
public record CaseSlotClickPayload(String stickerId, int action) implements class_8710 {
        /**
         * Action codes 0–3 travel as plain ints and are interpreted by handleCaseSlotClick, so
         * client and menu must agree on these values.
         */
        public static final int ACTION_LEFT = 0;
        public static final int ACTION_RIGHT = 1;
        public static final int ACTION_DROP = 2;
        public static final int ACTION_SHIFT = 3;

        public static final class_8710.class_9154<CaseSlotClickPayload> ID = new class_8710.class_9154<>(
                        class_2960.method_60655("ball_stickers", "case_slot_click"));
        /**
         * Fields are encoded in record component order: stickerId, then action.
         */
        public static final class_9139<class_9129, CaseSlotClickPayload> CODEC = class_9139.method_56435(
                        class_9135.field_48554, CaseSlotClickPayload::stickerId,
                        class_9135.field_49675, CaseSlotClickPayload::action,
                        CaseSlotClickPayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
                return ID;
        }

        public static void handle(CaseSlotClickPayload payload, ServerPlayNetworking.Context context) {
                context.server().execute(() -> {
                        class_3222 player = context.player();
                        class_1703 menu = player.field_7512;
                        if (menu instanceof StickerCaseScreenHandler caseMenu) {
                                // A null id means the click is dropped without a reply.
                                class_2960 id = class_2960.method_12829(payload.stickerId());
                                if (id != null) {
                                        caseMenu.handleCaseSlotClick(player, id, payload.action());
                                }
                        }
                });
        }
}
