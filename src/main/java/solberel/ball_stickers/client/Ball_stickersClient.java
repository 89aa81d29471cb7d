/*
 * Client-side setup that binds three screen handler types to their screens, starts client
 * networking, and resets tracker state on disconnect. It also checks hidden Pokemon state on every
 * client tick, attaches a renderer to each custom entity type, and maps custom particle types to
 * particle factories. The entity, screen handler and particle types all come from the common
 * registries, which the common initializer fills in. Many particle types share one factory class,
 * so those particles are built by the same code and differ only in the type passed in.
 */
package solberel.ball_stickers.client;

import solberel.ball_stickers.client.entity.DoublePokemonRenderer;
import solberel.ball_stickers.client.entity.DragonlightRenderer;
import solberel.ball_stickers.client.entity.EarthquakeBlockRenderer;
import solberel.ball_stickers.client.entity.FakeBlockRenderer;
import solberel.ball_stickers.client.entity.FakeCreeperRenderer;
import solberel.ball_stickers.client.entity.FallingSwordRenderer;
import solberel.ball_stickers.client.entity.FloatingBlockRenderer;
import solberel.ball_stickers.client.entity.GolemBuildRenderer;
import solberel.ball_stickers.client.entity.InfernoBlockRenderer;
import solberel.ball_stickers.client.entity.InkBlotchRenderer;
import solberel.ball_stickers.client.entity.InkProjectileRenderer;
import solberel.ball_stickers.client.entity.MagicCircleRenderer;
import solberel.ball_stickers.client.entity.PokemonEggRenderer;
import solberel.ball_stickers.client.entity.RecallBeamRenderer;
import solberel.ball_stickers.client.entity.ShadowPoolRenderer;
import solberel.ball_stickers.client.entity.SpotlightRenderer;
import solberel.ball_stickers.client.entity.WhispRenderer;
import solberel.ball_stickers.client.gui.FrameStickerScreen;
import solberel.ball_stickers.client.gui.GradientStickerScreen;
import solberel.ball_stickers.client.gui.StickerCaseScreen;
import solberel.ball_stickers.client.network.ClientNetworking;
import solberel.ball_stickers.client.particle.FadingParticle;
import solberel.ball_stickers.client.particle.ItemFrameParticle;
import solberel.ball_stickers.client.particle.LineParticle;
import solberel.ball_stickers.client.particle.StickerParticle;
import solberel.ball_stickers.effect.RecallBeamTracker;
import solberel.ball_stickers.effect.SpawnAnimationTracker;
import solberel.ball_stickers.entity.ModEntities;
import solberel.ball_stickers.registry.ModParticles;
import solberel.ball_stickers.registry.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3929;

/**
 * Marked client-only so this initializer is tied to the client environment, matching the client
 * entrypoint interface it implements.
 */
@Environment(EnvType.CLIENT)
public class Ball_stickersClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Each screen handler type is paired with its screen constructor through
		// class_3929.method_17542, so a handler of that type is shown with that screen.
		class_3929.method_17542(ModScreenHandlers.STICKER_CASE,
			StickerCaseScreen::new);
		class_3929.method_17542(ModScreenHandlers.FRAME_STICKER,
			FrameStickerScreen::new);
		class_3929.method_17542(ModScreenHandlers.GRADIENT_STICKER,
			GradientStickerScreen::new);

		// Client packet receivers are registered here, during initialization and before any
		// connection exists.
		ClientNetworking.register();

		// Both trackers hold client-side state for the current connection; clearing it on
		// disconnect keeps hide and recall state from one server out of the next session.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			SpawnAnimationTracker.clearClientState();
			RecallBeamTracker.clearClientState();
		});

		// Validate the client-side hidden Pokemon state every tick while a world is loaded
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// validateClientState is never called while field_1687 is null.
			if (client.field_1687 != null) {
				SpawnAnimationTracker.validateClientState();
			}
		});

		// One renderer for each custom entity type; a new entity type added to ModEntities needs
		// its own line here too.
		EntityRendererRegistry.register(ModEntities.EARTHQUAKE_BLOCK, EarthquakeBlockRenderer::new);
		EntityRendererRegistry.register(ModEntities.FALLING_SWORD, FallingSwordRenderer::new);
		EntityRendererRegistry.register(ModEntities.SHADOW_POOL, ShadowPoolRenderer::new);
		EntityRendererRegistry.register(ModEntities.INFERNO_BLOCK, InfernoBlockRenderer::new);
		EntityRendererRegistry.register(ModEntities.FAKE_BLOCK, FakeBlockRenderer::new);
		EntityRendererRegistry.register(ModEntities.DOUBLE_POKEMON, DoublePokemonRenderer::new);
		EntityRendererRegistry.register(ModEntities.SPOTLIGHT, SpotlightRenderer::new);
		EntityRendererRegistry.register(ModEntities.GOLEM_BUILD, GolemBuildRenderer::new);
		EntityRendererRegistry.register(ModEntities.FAKE_CREEPER, FakeCreeperRenderer::new);
		EntityRendererRegistry.register(ModEntities.FLOATING_BLOCK, FloatingBlockRenderer::new);
		EntityRendererRegistry.register(ModEntities.DRAGONLIGHT, DragonlightRenderer::new);
		EntityRendererRegistry.register(ModEntities.RECALL_BEAM, RecallBeamRenderer::new);
		EntityRendererRegistry.register(ModEntities.MAGIC_CIRCLE, MagicCircleRenderer::new);
		EntityRendererRegistry.register(ModEntities.WHISP, WhispRenderer::new);
		EntityRendererRegistry.register(ModEntities.POKEMON_EGG, PokemonEggRenderer::new);
		EntityRendererRegistry.register(ModEntities.INK_BLOTCH, InkBlotchRenderer::new);
		EntityRendererRegistry.register(ModEntities.INK_PROJECTILE, InkProjectileRenderer::new);

		registerParticles();
	}

	/**
	 * Maps each particle type to a factory constructor using one registry instance fetched once;
	 * all 75 registrations take their type from ModParticles.
	 */
	private void registerParticles() {
		ParticleFactoryRegistry registry = ParticleFactoryRegistry.getInstance();

		// The leaf types, the cherry-leaf colour variants and the snowflake all use DriftFactory;
		// PETAL_DRIFT further down shares it too.
		registry.register(ModParticles.LEAF, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.CHERRY_LEAF, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.CHERRY_LEAF_PINK, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.CHERRY_LEAF_PURPLE, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.CHERRY_LEAF_ORANGE, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.SNOWFLAKE, StickerParticle.DriftFactory::new);

		// The three spark colours share ZapFactory, as does SPARK_ZAP below.
		registry.register(ModParticles.SPARK, StickerParticle.ZapFactory::new);
		registry.register(ModParticles.SPARK_GREEN, StickerParticle.ZapFactory::new);
		registry.register(ModParticles.SPARK_BLUE, StickerParticle.ZapFactory::new);

		// ROCK uses BurstFactory, the same factory given later to GENERIC_BURST.
		registry.register(ModParticles.ROCK, StickerParticle.BurstFactory::new);

		// CONFETTI_FLUTTER below also uses ConfettiFactory.
		registry.register(ModParticles.CONFETTI, StickerParticle.ConfettiFactory::new);
		registry.register(ModParticles.CONFETTI_B, StickerParticle.ConfettiFactory::new);
		registry.register(ModParticles.CONFETTI_C, StickerParticle.ConfettiFactory::new);

		// Unlike the other groups, each line colour has its own factory class in LineParticle
		// instead of one shared factory.
		registry.register(ModParticles.LINE_WHITE, LineParticle.WhiteFactory::new);
		registry.register(ModParticles.LINE_YELLOW, LineParticle.YellowFactory::new);
		registry.register(ModParticles.LINE_BLACK, LineParticle.BlackFactory::new);
		registry.register(ModParticles.LINE_BLUE, LineParticle.BlueFactory::new);

		// Hearts use FloatUpFactory and stars use TwirlFactory; HEART_FLOAT is listed after the
		// stars but still takes FloatUpFactory.
		registry.register(ModParticles.HEART_A, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.HEART_B, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.HEART_C, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.HEART_D, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.HEART_E, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.HEART_F, StickerParticle.FloatUpFactory::new);
		registry.register(ModParticles.STAR_A, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.STAR_B, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.STAR_C, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.STAR_D, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.STAR_E, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.STAR_F, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.HEART_FLOAT, StickerParticle.FloatUpFactory::new);

		registry.register(ModParticles.FLAME_FLICKER, StickerParticle.FlickerFactory::new);

		// The two small bubble types take WobbleSmallFactory, while the other three bubble types
		// share WobbleFactory.
		registry.register(ModParticles.BUBBLE_WOBBLE, StickerParticle.WobbleFactory::new);
		registry.register(ModParticles.BUBBLE_BLUE, StickerParticle.WobbleFactory::new);
		registry.register(ModParticles.BUBBLE_PURPLE, StickerParticle.WobbleFactory::new);
		registry.register(ModParticles.BUBBLE_BLUE_SMALL, StickerParticle.WobbleSmallFactory::new);
		registry.register(ModParticles.BUBBLE_PURPLE_SMALL, StickerParticle.WobbleSmallFactory::new);

		// Rising smoke and heavy smoke each have a separate factory.
		registry.register(ModParticles.SMOKE_RISE, StickerParticle.SmokeRiseFactory::new);
		registry.register(ModParticles.SMOKE_HEAVY, StickerParticle.SmokeHeavyFactory::new);

		// These four reuse factories already bound above, so they are built by the same code as
		// the zap, twirl, drift and confetti groups.
		registry.register(ModParticles.SPARK_ZAP, StickerParticle.ZapFactory::new);
		registry.register(ModParticles.STAR_TWIRL, StickerParticle.TwirlFactory::new);
		registry.register(ModParticles.PETAL_DRIFT, StickerParticle.DriftFactory::new);
		registry.register(ModParticles.CONFETTI_FLUTTER, StickerParticle.ConfettiFactory::new);

		registry.register(ModParticles.DROP_CASCADE, StickerParticle.CascadeFactory::new);

		registry.register(ModParticles.GENERIC_BURST, StickerParticle.BurstFactory::new);
		registry.register(ModParticles.SPARKLE_TWINKLE, StickerParticle.SparkleFactory::new);

		registry.register(ModParticles.COIN, StickerParticle.CoinFactory::new);

		// ITEM_FRAME is the only type built by ItemFrameParticle.
		registry.register(ModParticles.ITEM_FRAME, ItemFrameParticle.Factory::new);

		// The 26 letters plus the exclamation and question marks, 28 types in all, share
		// FadingParticle.Factory.
		registry.register(ModParticles.LETTER_A, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_B, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_C, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_D, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_E, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_F, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_G, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_H, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_I, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_J, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_K, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_L, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_M, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_N, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_O, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_P, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_Q, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_R, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_S, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_T, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_U, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_V, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_W, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_X, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_Y, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_Z, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_EXCLAMATION, FadingParticle.Factory::new);
		registry.register(ModParticles.LETTER_QUESTION, FadingParticle.Factory::new);
	}
}
