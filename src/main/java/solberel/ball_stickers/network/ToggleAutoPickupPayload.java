package solberel.ball_stickers.network;

import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload sent from client to server to toggle auto pickup.
 * Only works while a Sticker Case screen of a Gold box is open.
 */
public record ToggleAutoPickupPayload() implements class_8710 {
    public static final class_8710.class_9154<ToggleAutoPickupPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655("ball_stickers", "toggle_auto_pickup")
    );
    
    /**
     * The payload has no fields, so the codec writes nothing and always decodes to this one shared
     * instance.
     */
    public static final class_9139<class_9129, ToggleAutoPickupPayload> CODEC = 
        class_9139.method_56431(new ToggleAutoPickupPayload());
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    /**
     * Handles the toggle auto pickup packet on the server.
     */
    public static void handle(ToggleAutoPickupPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            class_3222 player = context.player();
            // The toggle works only for the gold box color on an open sticker case screen; any
            // other state ignores the packet without a reply.
            if (player.field_7512 instanceof StickerCaseScreenHandler handler 
                    && handler.getBoxColor() == StickerBoxItem.BoxColor.GOLD) {
                handler.toggleAutoPickup();
            }
        });
    }
}
