/*
 * Carries a slot index and a preset ordinal from the client and applies them, on the server
 * thread, to the player's open StickerCaseScreenHandler; only when that update succeeds does it
 * call method_7623 and syncToClient for the same slot.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateBallSettingsPayload(int slot, int presetOrdinal) implements class_8710 {
    public static final class_8710.class_9154<UpdateBallSettingsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("ball_stickers", "update_ball_settings"));
    /**
     * Writes slot first and presetOrdinal second with the same field codec and reads them back in
     * that order into the constructor, so swapping the two pairs would exchange the values.
     */
    public static final class_9139<class_9129, UpdateBallSettingsPayload> CODEC = class_9139.method_56435(
        class_9135.field_49675, UpdateBallSettingsPayload::slot,
        class_9135.field_49675, UpdateBallSettingsPayload::presetOrdinal,
        UpdateBallSettingsPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(UpdateBallSettingsPayload payload, ServerPlayNetworking.Context context) {
        // The work is queued on the server instead of running in the networking callback, so the
        // screen handler is touched only from the server thread.
        context.server().execute(() -> {
            var player = context.player();
            var screenHandler = player.field_7512;
            
            // If the player has no sticker case screen open, the packet is dropped silently and
            // nothing is synced.
            if (screenHandler instanceof StickerCaseScreenHandler caseHandler) {
                boolean success = caseHandler.updateBallSettings(payload.slot(), payload.presetOrdinal());
                if (success) {
                    caseHandler.method_7623();
                    caseHandler.syncToClient(player, payload.slot());
                }
            }
        });
    }
}
