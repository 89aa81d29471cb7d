/*
 * Sets up the mod's play-phase networking on the server. Every payload type is first paired with
 * its codec in PayloadTypeRegistry, split by direction, and then each client-to-server type gets a
 * receiver that points at that payload's static handle method. Only the client-to-server types get
 * receivers here. The server-to-client types are registered with a codec so the server can encode
 * them when sending. The class keeps no state of its own.
 */
package solberel.ball_stickers.network;

import solberel.ball_stickers.Ball_stickers;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

/**
 * Registers all network payloads for the mod.
 * 
 * Channel naming convention: ball_stickers:action_name
 */
public class ModNetworking {
    
    // Channel identifiers
    public static final class_2960 APPLY_STICKER_ID = class_2960.method_60655("ball_stickers", "apply_sticker");
    /**
     * Carries the same namespace and path as the identifier inside RemoveStickerPayload.ID, but
     * the registrations below use the payload classes' ID fields, not these constants.
     */
    public static final class_2960 REMOVE_STICKER_ID = class_2960.method_60655("ball_stickers", "remove_sticker");
    
    /**
     * Register networking on the server side.
     * Registers all payload types and the C2S (client to server) receivers.
     */
    public static void registerServer() {
        // === C2S (Client to Server) Payloads ===
        PayloadTypeRegistry.playC2S().register(ApplyStickerPayload.ID, ApplyStickerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RemoveStickerPayload.ID, RemoveStickerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateBallSettingsPayload.ID, UpdateBallSettingsPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ExtractStickerPayload.ID, ExtractStickerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleAutoPickupPayload.ID, ToggleAutoPickupPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CaseSlotClickPayload.ID, CaseSlotClickPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FramedCaseSlotClickPayload.ID, FramedCaseSlotClickPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FrameStickerActionPayload.ID, FrameStickerActionPayload.CODEC);
        
        // === S2C (Server to Client) Payloads ===
        PayloadTypeRegistry.playS2C().register(SyncBallDataPayload.ID, SyncBallDataPayload.CODEC);
        // These server-to-client types get a codec but no receiver in this method, because the
        // server only has to write them.
        PayloadTypeRegistry.playS2C().register(SyncCaseDataPayload.ID, SyncCaseDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SpawnItemParticlePayload.ID, SpawnItemParticlePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(HidePokemonPayload.ID, HidePokemonPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ScalePokemonPayload.ID, ScalePokemonPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RotatePokemonPayload.ID, RotatePokemonPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RecallBeamColorPayload.ID, RecallBeamColorPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncPartySpeciesPayload.ID, SyncPartySpeciesPayload.CODEC);
        
        // C2S Receivers
        ServerPlayNetworking.registerGlobalReceiver(ApplyStickerPayload.ID, ApplyStickerPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(RemoveStickerPayload.ID, RemoveStickerPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(UpdateBallSettingsPayload.ID, UpdateBallSettingsPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(ExtractStickerPayload.ID, ExtractStickerPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(ToggleAutoPickupPayload.ID, ToggleAutoPickupPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(CaseSlotClickPayload.ID, CaseSlotClickPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(FramedCaseSlotClickPayload.ID, FramedCaseSlotClickPayload::handle);
        ServerPlayNetworking.registerGlobalReceiver(FrameStickerActionPayload.ID, FrameStickerActionPayload::handle);
        
        // Logged only after every registration call above has returned without throwing.
        Ball_stickers.LOGGER.info("Registered Ball Stickers networking");
    }
}
