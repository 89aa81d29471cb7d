/*
 * Sets up the mod's common side: config is loaded, registries and networking are initialized, and
 * commands, loot changes and event handlers are hooked in before the server starts. Effect and
 * spawn-animation work advances at the end of each server world tick. BallStickerStorage holds the
 * running server only between the started and stopping events. Players who begin tracking a
 * Pokemon the server marks as hidden are sent its hidden state.
 */
package solberel.ball_stickers;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.command.ModCommands;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.config.ModConfig;
import solberel.ball_stickers.effect.EffectScheduler;
import solberel.ball_stickers.effect.SpawnAnimationTracker;
import solberel.ball_stickers.entity.ModEntities;
import solberel.ball_stickers.event.PokemonSendOutHandler;
import solberel.ball_stickers.event.StickerAutoCollectHandler;
import solberel.ball_stickers.loot.StickerLootModifier;
import solberel.ball_stickers.network.HidePokemonPayload;
import solberel.ball_stickers.network.ModNetworking;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.registry.ModItemGroups;
import solberel.ball_stickers.registry.ModItems;
import solberel.ball_stickers.registry.ModParticles;
import solberel.ball_stickers.registry.ModScreenHandlers;
import solberel.ball_stickers.registry.ModSounds;
import solberel.ball_stickers.util.FakeEntityCleanup;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ball_stickers implements ModInitializer {
	public static final String MOD_ID = "ball_stickers";
	/**
	 * Shared logger named after MOD_ID; the tracking handler below writes debug lines through it.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Ball Stickers...");

		// Config is loaded before any registry, networking or event handler is set up.
		ModConfig.load();

		ModDataComponents.initialize();
		ModItemGroups.initialize();
		ModItems.initialize();
		ModParticles.initialize();
		ModSounds.initialize();
		ModEntities.initialize();
		ModScreenHandlers.initialize();

		ModNetworking.registerServer();

		ModCommands.register();

		StickerLootModifier.register();

		PokemonSendOutHandler.register();

		ServerTickEvents.END_WORLD_TICK.register(EffectScheduler::tick);
		// SpawnAnimationTracker gets the world together with the world's method_8510 value, while
		// EffectScheduler takes the world alone.
		ServerTickEvents.END_WORLD_TICK.register(world -> SpawnAnimationTracker.tick(world, world.method_8510()));

		StickerAutoCollectHandler.register();

		// Once the server has started, storage receives its reference and fake entities are
		// cleaned up across the server.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			BallStickerStorage.setServer(server);

			FakeEntityCleanup.cleanupAllFakeEntities(server);
		});

		// Clearing here pairs with setServer above, so storage drops the server reference when
		// shutdown begins.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
			BallStickerStorage.clearServer();
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// cleanupEntitiesNearPlayer receives the leaving handler's method_32311 result and a
			// distance of 64.0.
			FakeEntityCleanup.cleanupEntitiesNearPlayer(handler.method_32311(), 64.0);
		});

		// Tell players who start tracking a hidden Pokemon that it is hidden
		EntityTrackingEvents.START_TRACKING.register((trackedEntity, player) -> {
			if (trackedEntity instanceof PokemonEntity) {
				PokemonEntity pokemonEntity = (PokemonEntity) trackedEntity;
				// This method_5667 value is both the key checked against the server's hidden state
				// and the id carried in the payload.
				java.util.UUID pokemonUuid = pokemonEntity.method_5667();

				if (SpawnAnimationTracker.isHiddenOnServer(pokemonUuid)) {
					// The true flag marks the Pokemon as hidden; a Pokemon that is not hidden on
					// the server gets no packet here.
					HidePokemonPayload payload = new HidePokemonPayload(pokemonUuid, true);
					ServerPlayNetworking.send(player, payload);
					LOGGER.debug("[Ball Stickers] Sent hide state to {} for Pokemon {}",
							player.method_5477().getString(), pokemonUuid);
				}
			}
		});

		LOGGER.info("Ball Stickers initialized successfully!");
	}
}
