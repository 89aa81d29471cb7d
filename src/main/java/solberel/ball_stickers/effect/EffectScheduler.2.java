package solberel.ball_stickers.effect;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.item.AudioStickerItem;
import solberel.ball_stickers.item.FireworkStickerItem;
import solberel.ball_stickers.item.FrameStickerItem;
import solberel.ball_stickers.item.GolemStickerItem;
import solberel.ball_stickers.item.LetterStickerItem;
import solberel.ball_stickers.item.MusicboxStickerItem;
import solberel.ball_stickers.item.ParticleStickerItem;
import solberel.ball_stickers.item.StickerItem;
import solberel.ball_stickers.network.SpawnItemParticlePayload;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Manages scheduled particle effects and sounds that should play over time.
 */
public class EffectScheduler {
    
    private interface ScheduledEffect {
        class_3218 world();
        long triggerTime();
        void execute();
    }
    
    /**
     * Particle behavior preset for different effect patterns.
     */
    public enum ParticlePreset {
        SPHERE("Sphere"),
        FOUNTAIN("Fountain"),
        RAIN("Rain"),
        GROUND_UP("Ground Up"),
        SPIRAL("Spiral"),
        EXPLOSION("Explosion");
        
        private final String displayName;
        
        ParticlePreset(String displayName) {
            this.displayName = displayName;
        }
        
        public String getDisplayName() {
            return displayName;
        }

        /**
         * Out-of-range ordinals, including negative ones, map to EXPLOSION so old or corrupt data
         * still yields a valid preset.
         */
        public static ParticlePreset fromOrdinal(int ordinal) {
            if (ordinal >= 0 && ordinal < values().length) {
                return values()[ordinal];
            }
            return EXPLOSION;
        }
    }

    /**
     * Record for letter sticker particle effects (single vanilla particle).
     */
    private record LetterScheduledEffect(
        class_3218 world,
        class_243 pos,
        long triggerTime,
        String letter,
        String stickerPath
    ) implements ScheduledEffect {
        @Override
        public void execute() {
            // Lookup is case-insensitive by upper-casing the letter; letters without a mapped
            // particle fall back to a default particle.
            class_2400 letterParticle = LETTER_PARTICLE_MAP.get(letter.toUpperCase());
            if (letterParticle != null) {
                // Spawn at exact position with no spread
                world.method_14199(letterParticle, pos.field_1352, pos.field_1351, pos.field_1350,
                    1, 0.0, 0.0, 0.0, 0.0);
            } else {
                world.method_14199(class_2398.field_11207, pos.field_1352, pos.field_1351, pos.field_1350,
                    1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Record for frame sticker particle effects (item particles).
     */
    private record FrameScheduledEffect(
        class_3218 world,
        class_243 pos,
        long triggerTime,
        class_1799 framedItem,
        int count,
        float spread,
        float velocity
    ) implements ScheduledEffect {
        @Override
        public void execute() {
            // An empty framed stack would render nothing, so no packet is sent.
            if (framedItem.method_7960()) return;
            SpawnItemParticlePayload payload = new SpawnItemParticlePayload(
                pos.field_1352, pos.field_1351, pos.field_1350, 0.0D, velocity * 0.5D, 0.0D, framedItem, count
            );

            // Casting truncates toward zero, so negative coordinates round up; this only picks
            // which players receive the packet.
            class_2338 blockPos = new class_2338((int)pos.field_1352, (int)pos.field_1351, (int)pos.field_1350);
            for (class_3222 player : PlayerLookup.tracking(world, blockPos)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

    private static final Random random = new Random();
    /**
     * Concurrent queue so effects can be added and drained without external locking.
     */
    private static final ConcurrentLinkedQueue<ScheduledEffect> scheduledEffects = new ConcurrentLinkedQueue<>();

    /**
     * Schedule the effects of every sticker on a ball, relative to the ball's position and the player's yaw.
     */
    public static void scheduleEffects(class_3218 world, class_243 basePos, float playerYaw, BallStickerData data,
            PokemonEntity pokemonEntity) {
        long currentTime = world.method_8510();
        UUID pokemonUuid = pokemonEntity != null ? pokemonEntity.method_5667() : null;
        UUID playerUuid = null;
        if (pokemonEntity != null && pokemonEntity.getPokemon() != null) {
            playerUuid = pokemonEntity.getPokemon().getOwnerUUID();
        }

        // Any spawn-animation sticker hides the Pokemon once, before the per-sticker loop, so the
        // hide applies regardless of which sticker triggered it; -1 is passed as the duration
        // argument.
        boolean hasSpawnAnimation = data.stickers().stream()
            .anyMatch(s -> isSpawnAnimationSticker(s.stickerId().method_12832()));
        if (hasSpawnAnimation && pokemonEntity != null) {
            class_2338 blockPos = new class_2338((int)basePos.field_1352, (int)basePos.field_1351, (int)basePos.field_1350);
            SpawnAnimationTracker.hideForSpawnAnimation(world, pokemonEntity.method_5667(), blockPos, -1L);
        }

        boolean hasShadowRising = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().contains("shadow_rising"));
        if (hasShadowRising && pokemonEntity != null) {
            prepareShadowRisingPokemon(world, basePos, pokemonEntity);
        }

        boolean hasDragonlight = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("dragonlight_seal"));
        if (hasDragonlight && pokemonEntity != null) {
            prepareDragonlightPokemon(world, basePos, pokemonEntity);
        }

        boolean hasSurpriseCreeper = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("suprise_creeper_seal"));
        if (hasSurpriseCreeper && pokemonEntity != null) {
            prepareSurpriseCreeperPokemon(world, basePos, pokemonEntity);
        }

        // Checked before the loop so the continuous seal can extend particle stickers that appear
        // before it in the list.
        boolean hasContinuous = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("continuous_seal"));

        for (BallStickerData.AppliedSticker sticker : data.stickers()) {
            // Registry lookup by sticker id; ids that do not resolve to a StickerItem are skipped
            // silently rather than failing the whole ball.
            class_1792 item = (class_1792) class_7923.field_41178.method_10223(sticker.stickerId());
            if (!(item instanceof StickerItem stickerItem)) {
                continue;
            }
            class_243 effectPos = calculateEffectPosition(basePos, sticker.gridX(), sticker.gridY(), playerYaw);
            // Delays are relative to the world time read once at the start, so every sticker on
            // one ball shares the same time base.
            long triggerTime = currentTime + sticker.delayTicks();

            if (stickerItem instanceof AudioStickerItem audioSticker) {
                boolean isBossMusic = sticker.stickerId().method_12832().contains("boss");
                if (isBossMusic && pokemonUuid != null) {
                    // Boss music is rate-limited per Pokemon, so a sticker that is refused here
                    // schedules nothing and the remaining stickers still run.
                    if (!canPlayBossMusic(pokemonUuid, currentTime)) {
                        Ball_stickers.LOGGER.info("[EffectScheduler] Skipping boss music - on cooldown or already playing for Pokemon: {}",
                            pokemonUuid);
                        continue;
                    }
                    // The Pokemon is marked as playing before the sound is queued, so a second
                    // boss sticker on the same ball sees it as already playing and is skipped.
                    markBossMusicPlaying(pokemonUuid, currentTime);
                }
                // Stagger audio by grid column
                int positionDelay = (int)((sticker.gridX() + 1.0F) * 10.0F);
                long audioTriggerTime = triggerTime + positionDelay;
                float basePitch = audioSticker.getPitch();
                scheduledEffects.add(new AudioScheduledEffect(world, effectPos, audioTriggerTime,
                    audioSticker.getSoundId(), audioSticker.getVolume(), basePitch, pokemonUuid, isBossMusic));
                continue;
            }

            if (stickerItem instanceof LetterStickerItem letterSticker) {
                scheduledEffects.add(new LetterScheduledEffect(world, effectPos, triggerTime,
                    letterSticker.getLetter(), sticker.stickerId().method_12832()));
                continue;
            }

            if (stickerItem instanceof FrameStickerItem frameSticker) {
                if (sticker.hasFramedItem()) {
                    class_2960 framedItemId = sticker.framedItemId();
                    class_1792 framedItem = (class_1792) class_7923.field_41178.method_10223(framedItemId);
                    class_1799 framedStack = framedItem.method_7854();
                    scheduledEffects.add(new FrameScheduledEffect(world, effectPos, triggerTime, framedStack,
                        frameSticker.getParticleCount(), frameSticker.getSpread(), frameSticker.getVelocity()));
                }
                continue;
            }

            if (stickerItem instanceof MusicboxStickerItem) {
                // Only one musicbox per player at a time
                if (playerUuid != null && isEffectActiveForPlayer(playerUuid, "musicbox")) {
                    continue;
                }
                if (playerUuid != null) {
                    markEffectActive(playerUuid, pokemonUuid, "musicbox");
                }
                if (sticker.hasFramedItem()) {
                    class_2960 discItemId = sticker.framedItemId();
                    class_1792 discItem = (class_1792) class_7923.field_41178.method_10223(discItemId);
                    class_1799 discStack = discItem.method_7854();
                    // A framed item without the jukebox-playable component schedules nothing, but
                    // the musicbox slot for the player has already been marked active.
                    if (discStack.method_57826(class_9334.field_52175)) {
                        scheduledEffects.add(new MusicboxScheduledEffect(world, effectPos, triggerTime, discStack,
                            pokemonUuid));
                    }
                    continue;
                }
                // With no disc framed, the musicbox still runs with an empty stack.
                scheduledEffects.add(new MusicboxScheduledEffect(world, effectPos, triggerTime,
                    class_1799.field_8037, pokemonUuid));
                continue;
            }

            if (stickerItem instanceof FireworkStickerItem) {
                String stickerPath = sticker.stickerId().method_12832();
                class_1799 framedItem = class_1799.field_8037;
                if (sticker.hasFramedItem()) {
                    class_2960 framedItemId = sticker.framedItemId();
                    class_1792 framedItemType = (class_1792) class_7923.field_41178.method_10223(framedItemId);
                    framedItem = framedItemType.method_7854();
                }
                // An out-of-range stored ordinal falls back to EXPLOSION rather than failing.
                ParticlePreset preset = ParticlePreset.fromOrdinal(data.presetOrdinal());
                scheduledEffects.add(new ParticleScheduledEffect(world, effectPos, triggerTime,
                    class_2398.field_11248, 1, 0.5F, 0.1F, ParticleBehavior.BURST_OUTWARD, stickerPath, preset,
                    framedItem, playerYaw, sticker.gridY(), pokemonUuid));
                continue;
            }

            if (stickerItem instanceof GolemStickerItem) {
                String stickerPath = sticker.stickerId().method_12832();
                class_1799 framedItem = class_1799.field_8037;
                if (sticker.hasFramedItem()) {
                    class_2960 framedItemId = sticker.framedItemId();
                    class_1792 framedItemType = (class_1792) class_7923.field_41178.method_10223(framedItemId);
                    framedItem = framedItemType.method_7854();
                }
                ParticlePreset preset = ParticlePreset.fromOrdinal(data.presetOrdinal());
                scheduledEffects.add(new ParticleScheduledEffect(world, effectPos, triggerTime,
                    class_2398.field_11205, 1, 1.0F, 0.0F, ParticleBehavior.BURST_OUTWARD, stickerPath, preset,
                    framedItem, playerYaw, sticker.gridY(), pokemonUuid));
                continue;
            }

            if (stickerItem instanceof ParticleStickerItem particleSticker) {
                String stickerPath = sticker.stickerId().method_12832();
                // The continuous seal has no effect of its own; it only extends other stickers
                if (stickerPath.equals("continuous_seal")) {
                    continue;
                }
                // Only one long-duration effect of the same path may run per player; a duplicate
                // is dropped, not delayed.
                if (isLongDurationEffect(stickerPath) && playerUuid != null) {
                    if (isEffectActiveForPlayer(playerUuid, stickerPath)) {
                        continue;
                    }
                    markEffectActive(playerUuid, pokemonUuid, stickerPath);
                }
                ParticleBehavior behavior = getBehaviorForSticker(stickerPath);
                class_2394 particle = getParticleForSticker(stickerPath, particleSticker.getParticleId());
                ParticlePreset preset = ParticlePreset.fromOrdinal(data.presetOrdinal());
                class_1799 framedItem = class_1799.field_8037;
                // Only the firework seal among plain particle stickers carries a framed item;
                // others always pass an empty stack.
                if (stickerPath.equals("firework_seal") && sticker.hasFramedItem()) {
                    class_2960 framedItemId = sticker.framedItemId();
                    class_1792 framedItemType = (class_1792) class_7923.field_41178.method_10223(framedItemId);
                    framedItem = framedItemType.method_7854();
                }
                scheduledEffects.add(new ParticleScheduledEffect(world, effectPos, triggerTime, particle,
                    particleSticker.getParticleCount(), particleSticker.getSpread(),
                    particleSticker.getVelocity(), behavior, stickerPath, preset, framedItem, playerYaw,
                    sticker.gridY(), pokemonUuid));
                // Continuous particles follow the Pokemon, so they need a live entity as well as
                // eligible rarity.
                if (hasContinuous && pokemonEntity != null && isEligibleForContinuous(stickerItem)) {
                    scheduleContinuousParticles(world, effectPos, pokemonEntity, particle, behavior, stickerPath,
                        preset);
                }
            }
        }
    }

    /**
     * Check if a sticker's effect lasts long enough that only one may run per player at a time.
     */
    private static boolean isLongDurationEffect(String stickerPath) {
        return stickerPath.equals("inferno_seal") || stickerPath.equals("earthquake_seal") ||
               stickerPath.equals("nature_seal") || stickerPath.equals("ice_age_seal") ||
               stickerPath.equals("snowman_seal") || stickerPath.equals("nether_seal") ||
               stickerPath.equals("end_seal") || stickerPath.equals("meteor_seal") ||
               stickerPath.equals("purple_meteor_seal") || stickerPath.equals("skulk_seal") ||
               stickerPath.equals("midas_seal") || stickerPath.equals("library_seal") ||
               stickerPath.equals("barrel_seal") || stickerPath.equals("musicbox");
    }

    /**
     * Only common, uncommon and rare stickers can be made continuous.
     */
    private static boolean isEligibleForContinuous(StickerItem sticker) {
        StickerItem.StickerRarity rarity = sticker.getStickerRarity();
        return rarity == StickerItem.StickerRarity.COMMON || rarity == StickerItem.StickerRarity.UNCOMMON ||
               rarity == StickerItem.StickerRarity.RARE;
    }

    /**
     * Check if a sticker is a spawn animation sticker that requires tracking.
     */
    public static boolean isSpawnAnimationSticker(String stickerPath) {
        return stickerPath.equals("meteor_seal") || stickerPath.equals("purple_meteor_seal") ||
               stickerPath.equals("library_seal") || stickerPath.equals("barrel_seal") ||
               stickerPath.equals("dig_seal") ||
               stickerPath.equals("liquid_seal") ||
               stickerPath.equals("golem_seal") ||
               stickerPath.equals("suprise_creeper_seal") ||
               stickerPath.equals("beacon_seal") ||
               stickerPath.equals("twinkle_seal") ||
               stickerPath.equals("spoon_seal") ||
               stickerPath.equals("egg_seal");
    }

    /**
     * Check if a sticker has an instant effect.
     */
    public static boolean isInstantSticker(String stickerPath) {
        return stickerPath.equals("shadow_rising_seal") ||
               stickerPath.equals("chicken_jockey_seal") ||
               stickerPath.equals("meteor_seal") || stickerPath.equals("purple_meteor_seal") ||
               stickerPath.equals("library_seal") || stickerPath.equals("barrel_seal") ||
               stickerPath.equals("dig_seal") ||
               stickerPath.equals("liquid_seal") ||
               stickerPath.equals("golem_seal") ||
               stickerPath.equals("suprise_creeper_seal") ||
               stickerPath.equals("beacon_seal") ||
               stickerPath.equals("twinkle_seal") ||
               stickerPath.equals("spoon_seal") ||
               stickerPath.equals("egg_seal");
    }

    /**
     * Schedule single particles around the Pokemon at jittered intervals for up to 6000 ticks.
     */
    private static void scheduleContinuousParticles(class_3218 world, class_243 pos, PokemonEntity pokemon,
            class_2394 particle, ParticleBehavior behavior, String stickerPath, ParticlePreset preset) {
        long currentTime = world.method_8510();
        UUID pokemonUuid = pokemon.method_5667();
        int initialOffset = random.nextInt(60);
        int baseInterval = 60;
        int maxDuration = 6000;

        // Interval varies between 40 and 99 ticks
        for (int t = initialOffset; t < maxDuration; t += baseInterval + random.nextInt(40) - 20) {
            int tickOffset = t;
            // All continuous particles are queued up front; none are cancelled if the Pokemon
            // leaves, so execute() must tolerate a missing or dead entity.
            scheduledEffects.add(new ScheduledEffect() {
                @Override
                public class_3218 world() {
                    return world;
                }

                @Override
                public long triggerTime() {
                    // Trigger time is fixed at scheduling, captured from the world time when the
                    // continuous effects were created, not when this runs.
                    return currentTime + tickOffset;
                }

                @Override
                public void execute() {
                    // Follow the Pokemon's current position at mid height
                    class_1297 entity = world.method_14190(pokemonUuid);
                    if (entity != null && entity.method_5805() && !entity.method_31481()) {
                        // Adds half the entity height so particles centre on the body instead of
                        // the feet.
                        class_243 currentPos = entity.method_19538().method_1031(0.0, entity.method_17682() / 2.0F, 0.0);
                        spawnSingleContinuousParticle(world, currentPos, particle, behavior, stickerPath, preset);
                    }
                }
            });
        }
    }

    private static void spawnSingleContinuousParticle(class_3218 world, class_243 pos, class_2394 particle,
            ParticleBehavior behavior, String stickerPath, ParticlePreset preset) {
        // Offsets span plus or minus 0.75 horizontally and 0.4 vertically around the given point;
        // vertical velocity is never negative, so particles drift up.
        double offsetX = (random.nextDouble() - 0.5) * 1.5;
        double offsetY = (random.nextDouble() - 0.5) * 0.8;
        double offsetZ = (random.nextDouble() - 0.5) * 1.5;
        double velX = (random.nextDouble() - 0.5) * 0.1;
        double velY = random.nextDouble() * 0.05;
        double velZ = (random.nextDouble() - 0.5) * 0.1;
        world.method_14199(particle, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ,
            1, velX, velY, velZ, 0.02);
    }
}
