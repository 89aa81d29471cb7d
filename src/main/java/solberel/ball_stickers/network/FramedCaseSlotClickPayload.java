/*
 * Sends a click on a sticker in frame mode to the server as sticker id, framed item id and int
 * action code. The codec writes two strings, then the int. The handler runs on the server thread
 * and forwards to handleFramedCaseSlotClick when the open menu is a StickerCaseScreenHandler and
 * both ids parse.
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

/** Взаимодействие со стикером в режиме рамки (экипировка/снятие). */
public record FramedCaseSlotClickPayload(String stickerId, String framedItemId, int action) implements class_8710 {
    /**
     * Same 0–3 values as CaseSlotClickPayload's codes but declared separately, so the two sets
     * must be kept in step by hand.
     */
    public static final int ACTION_LEFT = 0;
    public static final int ACTION_RIGHT = 1;
    public static final int ACTION_DROP = 2;
    public static final int ACTION_SHIFT = 3;

    public static final class_8710.class_9154<FramedCaseSlotClickPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("ball_stickers", "framed_case_slot_click"));

    /**
     * framedItemId is a required string here, unlike ApplyStickerPayload, so it can't be null on
     * the wire.
     */
    public static final class_9139<class_9129, FramedCaseSlotClickPayload> CODEC = class_9139.method_56436(
            class_9135.field_48554, FramedCaseSlotClickPayload::stickerId,
            class_9135.field_48554, FramedCaseSlotClickPayload::framedItemId,
            class_9135.field_49675, FramedCaseSlotClickPayload::action,
            FramedCaseSlotClickPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(FramedCaseSlotClickPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            class_3222 player = context.player();
            class_1703 menu = player.field_7512;
            if (menu instanceof StickerCaseScreenHandler caseMenu) {
                class_2960 stickerId = class_2960.method_12829(payload.stickerId());
                class_2960 framedItemId = class_2960.method_12829(payload.framedItemId());
                // If either id fails to parse, the click is dropped.
                if (stickerId != null && framedItemId != null) {
                    caseMenu.handleFramedCaseSlotClick(player, stickerId, framedItemId, payload.action());
                }
            }
        });
    }
}
