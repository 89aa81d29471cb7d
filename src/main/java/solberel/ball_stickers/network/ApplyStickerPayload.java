/*
 * Carries a request from the client to apply a sticker to a slot: sticker id, grid position, delay
 * in ticks, an optional framed item id and a framed-list flag. The custom codec writes the
 * optional id behind a presence flag. The handler runs on the server thread and only acts when the
 * player's open menu is a StickerCaseScreenHandler. It parses the ids, picks the framed or normal
 * apply method, and on success calls method_7623 and sends that slot to the client.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Применение стикера из сетки. */
public record ApplyStickerPayload(int slot, String stickerId, float gridX, float gridY, int delayTicks,
        String framedItemId, boolean fromFramedList) implements class_8710 {

        /**
         * Shorter form: framedItemId is null and fromFramedList is false.
         */
        public ApplyStickerPayload(int slot, String stickerId, float gridX, float gridY, int delayTicks) {
                this(slot, stickerId, gridX, gridY, delayTicks, null, false);
        }

        /**
         * Keeps a framed item id but leaves fromFramedList false, so the handler takes the normal
         * path and passes the id along.
         */
        public ApplyStickerPayload(int slot, String stickerId, float gridX, float gridY, int delayTicks,
                        String framedItemId) {
                this(slot, stickerId, gridX, gridY, delayTicks, framedItemId, false);
        }

        public static final class_8710.class_9154<ApplyStickerPayload> ID = new class_8710.class_9154<>(
                        class_2960.method_60655("ball_stickers", "apply_sticker"));
        /**
         * A hand-written codec is used because framedItemId may be null; the writer and reader
         * must keep the same field order: int, string, float, float, int, flag, optional string,
         * flag.
         */
        public static final class_9139<class_9129, ApplyStickerPayload> CODEC = class_9139.method_56438(
                        (value, buf) -> {
                                buf.method_53002(value.slot());
                                buf.method_10814(value.stickerId());
                                buf.method_52941(value.gridX());
                                buf.method_52941(value.gridY());
                                buf.method_53002(value.delayTicks());
                                // Presence flag before the optional string; the reader checks it
                                // before reading a second string.
                                buf.method_52964(value.framedItemId() != null);
                                if (value.framedItemId() != null) {
                                        buf.method_10814(value.framedItemId());
                                }
                                // Written last, after the optional string, matching the reader.
                                buf.method_52964(value.fromFramedList());
                        },
                        buf -> {
                                int slot = buf.readInt();
                                String stickerId = buf.method_19772();
                                float gridX = buf.readFloat();
                                float gridY = buf.readFloat();
                                int delay = buf.readInt();
                                String framedItem = null;
                                if (buf.readBoolean()) {
                                        framedItem = buf.method_19772();
                                }
                                boolean fromFramedList = buf.readBoolean();
                                return new ApplyStickerPayload(slot, stickerId, gridX, gridY, delay, framedItem,
                                                fromFramedList);
                        });

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
                return ID;
        }

        public static void handle(ApplyStickerPayload payload, ServerPlayNetworking.Context context) {
                // The work is handed to the server's executor so the menu is touched on the server
                // thread.
                context.server().execute(() -> {
                        class_3222 player = context.player();
                        class_1703 menu = player.field_7512;
                        // Requests that arrive while a different menu is open are ignored.
                        if (menu instanceof StickerCaseScreenHandler caseMenu) {
                                // A null id makes the whole request do nothing.
                                class_2960 id = class_2960.method_12829(payload.stickerId());
                                class_2960 framedItemId = payload.framedItemId() != null
                                                ? class_2960.method_12829(payload.framedItemId())
                                                : null;
                                if (id != null) {
                                        boolean success;
                                        // The framed path needs both the flag and a parsed framed
                                        // id; with the flag set but no usable id, the normal path
                                        // runs with a null framed id.
                                        if (payload.fromFramedList() && framedItemId != null) {
                                                // Применить стикер в режиме рамки
                                                success = caseMenu.applyFramedStickerToSlot(payload.slot(), id,
                                                                framedItemId, payload.gridX(), payload.gridY(),
                                                                payload.delayTicks());
                                        } else {
                                                // Обычное применение
                                                success = caseMenu.applyStickerToSlot(payload.slot(), id,
                                                                payload.gridX(), payload.gridY(), payload.delayTicks(),
                                                                framedItemId);
                                        }
                                        // The menu update and slot sync happen only when applying
                                        // succeeded.
                                        if (success) {
                                                caseMenu.method_7623();
                                                caseMenu.syncToClient(player, payload.slot());
                                        }
                                }
                        }
                });
        }
}
