/*
 * Sends one of two frame actions, copy or remove, to the server. The action travels as its enum
 * ordinal. The handler runs on the server thread and calls the matching method only when the
 * player's open menu is a FrameStickerScreenHandler.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.screen.FrameStickerScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Действия в режиме рамки. */
public record FrameStickerActionPayload(Action action) implements class_8710 {
    public enum Action {
        COPY, // Скопировать предмет в рамку
        REMOVE // Удалить предмет из рамки
    }

    public static final class_8710.class_9154<FrameStickerActionPayload> ID = new class_8710.class_9154<>(
            class_2960.method_60655("ball_stickers", "frame_sticker_action"));
    /**
     * Encoded as ordinal and decoded by index into values(), so reordering the constants changes
     * the wire value of each action.
     */
    public static final class_9139<class_9129, FrameStickerActionPayload> CODEC = class_9139.method_56434(
            class_9135.field_48550.method_56432(i -> Action.values()[i], Action::ordinal), FrameStickerActionPayload::action,
            FrameStickerActionPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(FrameStickerActionPayload payload, ServerPlayNetworking.Context context) {
        // The player is read before scheduling; the open menu is read inside the task on the
        // server thread.
        class_3222 player = context.player();
        context.server().execute(() -> {
            class_1703 menu = player.field_7512;
            if (menu instanceof FrameStickerScreenHandler frameMenu) {
                switch (payload.action()) {
                    case COPY -> frameMenu.copyItemToFrame();
                    case REMOVE -> frameMenu.clearFramedItem();
                }
            }
        });
    }
}
