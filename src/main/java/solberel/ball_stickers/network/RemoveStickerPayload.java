/*
 * Client-to-server request to take one sticker off the ball in a given slot of the open Sticker
 * Case screen. The server applies it through the player's screen handler and, on success, pushes
 * the updated state back to that player.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RemoveStickerPayload(int slot, int stickerIndex) implements class_8710 {
    public static final class_8710.class_9154<RemoveStickerPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "remove_sticker")
    );
    
    /**
     * Both fields use the same int codec and are written and read in component order, slot first,
     * then stickerIndex.
     */
    public static final class_9139<class_9129, RemoveStickerPayload> CODEC = 
        class_9139.method_56435(
            class_9135.field_49675, RemoveStickerPayload::slot,
            class_9135.field_49675, RemoveStickerPayload::stickerIndex,
            RemoveStickerPayload::new
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void handle(RemoveStickerPayload payload, ServerPlayNetworking.Context context) {
        // The removal runs inside a task handed to the server's execute, so it happens on the
        // server's own thread rather than inline in the callback.
        context.server().execute(() -> {
            class_3222 player = context.player();
            // A packet that arrives while any other kind of screen handler is open is dropped
            // without a reply.
            if (player.field_7512 instanceof StickerCaseScreenHandler handler) {
                boolean removed = handler.removeStickerFromSlot(payload.slot(), payload.stickerIndex());
                // Both sync calls happen only when removeStickerFromSlot reports true, so a
                // rejected slot or sticker index sends nothing back to the client.
                if (removed) {
                    // Sync inventory changes to client
                    handler.method_7623();
                    handler.syncToClient(player, payload.slot());
                }
            }
        });
    }
}
