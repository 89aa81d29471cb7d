/*
 * Registers client receivers for the mod's server-to-client payloads and applies each one inside
 * context.client().execute, so the work is queued onto the client's main thread. Three handlers
 * forward synced ball, case and party-species data to the player's open screen handler, but only
 * when it is a StickerCaseScreenHandler; otherwise the data is dropped. Other handlers store
 * per-Pokemon state keyed by UUID in RecallBeamTracker and SpawnAnimationTracker, or spawn
 * ItemFrameParticle instances. register must run during client setup, before any of these payloads
 * arrive, or they have no handler.
 */
package solberel.ball_stickers.client.network;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.client.particle.ItemFrameParticle;
import solberel.ball_stickers.effect.RecallBeamTracker;
import solberel.ball_stickers.effect.SpawnAnimationTracker;
import solberel.ball_stickers.network.HidePokemonPayload;
import solberel.ball_stickers.network.RecallBeamColorPayload;
import solberel.ball_stickers.network.RotatePokemonPayload;
import solberel.ball_stickers.network.ScalePokemonPayload;
import solberel.ball_stickers.network.SpawnItemParticlePayload;
import solberel.ball_stickers.network.SyncBallDataPayload;
import solberel.ball_stickers.network.SyncCaseDataPayload;
import solberel.ball_stickers.network.SyncPartySpeciesPayload;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class ClientNetworking {
    
    public static void register() {
        // Each payload ID is bound to exactly one static handler below.
        ClientPlayNetworking.registerGlobalReceiver(SyncBallDataPayload.ID, ClientNetworking::handleSyncBallData);
        ClientPlayNetworking.registerGlobalReceiver(SyncCaseDataPayload.ID, ClientNetworking::handleSyncCaseData);
        ClientPlayNetworking.registerGlobalReceiver(SpawnItemParticlePayload.ID, ClientNetworking::handleSpawnItemParticle);
        ClientPlayNetworking.registerGlobalReceiver(HidePokemonPayload.ID, ClientNetworking::handleHidePokemon);
        ClientPlayNetworking.registerGlobalReceiver(ScalePokemonPayload.ID, ClientNetworking::handleScalePokemon);
        ClientPlayNetworking.registerGlobalReceiver(RotatePokemonPayload.ID, ClientNetworking::handleRotatePokemon);
        ClientPlayNetworking.registerGlobalReceiver(RecallBeamColorPayload.ID, ClientNetworking::handleRecallBeamColor);
        ClientPlayNetworking.registerGlobalReceiver(SyncPartySpeciesPayload.ID, ClientNetworking::handleSyncPartySpecies);
        Ball_stickers.LOGGER.info("Registered client networking");
    }
    
    private static void handleRecallBeamColor(RecallBeamColorPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            int[] colors = payload.colors();
            // The color array is passed through as received; an empty array is stored just like a
            // full one.
            RecallBeamTracker.setColorsOnClient(payload.pokemonUuid(), colors);
            // Logs only the count of colors, not their values.
            Ball_stickers.LOGGER.info("[ClientNetworking] Pokemon {} recall beam colors={}", payload.pokemonUuid(), colors.length);
        });
    }
    
    private static void handleHidePokemon(HidePokemonPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            Ball_stickers.LOGGER.info("[ClientNetworking] Received hide packet - Pokemon {} hidden={}", payload.pokemonUuid(), payload.hidden());
            SpawnAnimationTracker.setHiddenOnClient(payload.pokemonUuid(), payload.hidden());
        });
    }
    
    private static void handleScalePokemon(ScalePokemonPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            SpawnAnimationTracker.setScaleOnClient(payload.pokemonUuid(), payload.scale());
            Ball_stickers.LOGGER.debug("[ClientNetworking] Pokemon {} scale={}", payload.pokemonUuid(), payload.scale());
        });
    }
    
    private static void handleRotatePokemon(RotatePokemonPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            // The float comparisons are exact, so the sender must use exactly -999 or -888. Any
            // other pitch, including ordinary negative angles, falls through to the rotation
            // branch.
            if (payload.pitch() == -999.0f) {
                // Non-uniform scale: pitch=-999 signals non-uniform scale, roll=scaleX, extraYaw=scaleY, we'll set scaleZ from client tracker
                float scaleX = payload.roll();
                float scaleY = payload.extraYaw();
                // Z is not in the packet. It copies whatever uniform scale the tracker holds for
                // this UUID at that moment, so a scale packet processed earlier decides Z, and the
                // order of scale and rotate packets matters.
                float scaleZ = SpawnAnimationTracker.getScaleOnClient(payload.pokemonUuid());
                SpawnAnimationTracker.setNonUniformScaleOnClient(payload.pokemonUuid(), scaleX, scaleY, scaleZ);
                Ball_stickers.LOGGER.debug("[ClientNetworking] Pokemon {} non-uniform scale: {}, {}, {}", 
                        payload.pokemonUuid(), scaleX, scaleY, scaleZ);
            } else if (payload.pitch() == -888.0f) {
                // Y offset: pitch=-888 signals Y offset, roll=yOffset
                float yOffset = payload.roll();
                SpawnAnimationTracker.setYOffsetOnClient(payload.pokemonUuid(), yOffset);
                Ball_stickers.LOGGER.debug("[ClientNetworking] Pokemon {} Y offset: {}", payload.pokemonUuid(), yOffset);
            } else {
                // Rotation: pitch, roll, extraYaw
                SpawnAnimationTracker.setRotationOnClient(payload.pokemonUuid(), payload.pitch(), payload.roll(), payload.extraYaw());
                Ball_stickers.LOGGER.debug("[ClientNetworking] Pokemon {} rotation: pitch={}, roll={}, extraYaw={}", 
                        payload.pokemonUuid(), payload.pitch(), payload.roll(), payload.extraYaw());
            }
        });
    }
    
    private static void handleSyncBallData(SyncBallDataPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            // A null player, for example when no world has been joined, drops the update; nothing
            // is queued for later.
            class_746 player = class_310.method_1551().field_1724;
            if (player != null) {
                // Update the client-side screen handler
                var screenHandler = player.field_7512;
                // Updates land only if the sticker case screen is the open handler in field_7512;
                // any other screen discards them.
                if (screenHandler instanceof StickerCaseScreenHandler caseHandler) {
                    // The slot index is passed through unchanged, and toBallData converts the
                    // payload into the handler's data form.
                    caseHandler.updateClientBallData(payload.slot(), payload.toBallData());
                }
            }
        });
    }
    
    private static void handleSyncCaseData(SyncCaseDataPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            class_746 player = class_310.method_1551().field_1724;
            if (player != null) {
                // Update the client-side screen handler
                var screenHandler = player.field_7512;
                if (screenHandler instanceof StickerCaseScreenHandler caseHandler) {
                    // Replaces the case data through the handler, subject to the same open-screen
                    // check as the ball sync.
                    caseHandler.updateClientCaseData(payload.toCaseData());
                }
            }
        });
    }
    
    private static void handleSyncPartySpecies(SyncPartySpeciesPayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            class_746 player = class_310.method_1551().field_1724;
            if (player != null) {
                // Update the client-side screen handler
                var screenHandler = player.field_7512;
                if (screenHandler instanceof StickerCaseScreenHandler caseHandler) {
                    // Species data for the party slots goes to the handler as a whole; there is no
                    // per-slot merge here.
                    caseHandler.updateClientSpeciesData(payload.slotSpecies());
                }
            }
        });
    }
    
    private static void handleSpawnItemParticle(SpawnItemParticlePayload payload, ClientPlayNetworking.Context context) {
        context.client().execute(() -> {
            class_638 world = class_310.method_1551().field_1687;
            // Nothing spawns without a world or with an empty item, and a count of zero or less
            // skips the loop.
            if (world != null && !payload.item().method_7960()) {
                // Spawn multiple particles with some randomness
                for (int i = 0; i < payload.count(); i++) {
                    // Each draw d from method_43058 is used as a value between 0 and 1, so (d -
                    // 0.5) * 0.5 spreads X and Z by up to plus or minus 0.25, while Y only adds 0
                    // to 0.3. Particles therefore start at or above the payload's y.
                    double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                    double offsetY = world.field_9229.method_43058() * 0.3;
                    double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;
                    
                    // Horizontal velocity jitters by up to plus or minus 0.05, while vertical
                    // velocity only gains up to 0.1, biasing the burst upward.
                    double velX = payload.velX() + (world.field_9229.method_43058() - 0.5) * 0.1;
                    double velY = payload.velY() + world.field_9229.method_43058() * 0.1;
                    double velZ = payload.velZ() + (world.field_9229.method_43058() - 0.5) * 0.1;
                    
                    ItemFrameParticle particle = ItemFrameParticle.create(
                        world,
                        payload.x() + offsetX,
                        payload.y() + offsetY,
                        payload.z() + offsetZ,
                        velX,
                        velY,
                        velZ,
                        payload.item()
                    );
                    
                    // Each particle gets its own random draws and is handed to field_1713 one at a
                    // time, so count particles are added per packet.
                    class_310.method_1551().field_1713.method_3058(particle);
                }
            }
        });
    }
}
