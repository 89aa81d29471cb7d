package solberel.ball_stickers.effect;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.entity.FakeBlockEntity;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Static registry of sticker effect state for the server: queued effects, per-player and
 * per-Pokemon active effects, boss music and jukebox tracking. All state is static, so it outlives
 * worlds until clearAllTrackingData runs.
 */
public class EffectScheduler {
    private record JukeboxSoundData(
            class_3218 world,
            class_2960 soundId,
            class_243 position,
            FakeBlockEntity jukeboxEntity
    ) {}

    /**
     * Scheduled effects that implement this are dropped from the queue when their Pokemon is
     * removed; other effects stay queued.
     */
    public interface PokemonBoundEffect {
        UUID getPokemonUuid();
    }

    private static final ConcurrentLinkedQueue<ScheduledEffect> scheduledEffects = new ConcurrentLinkedQueue<>();
    private static final Random random = new Random();

    private static final Set<UUID> activeBossMusic = ConcurrentHashMap.newKeySet();
    /**
     * Activation times are wall-clock milliseconds, while cooldowns are in ticks and converted at
     * 50 ms per tick.
     */
    private static final Map<UUID, Map<String, Long>> activePlayerEffectTimes = new ConcurrentHashMap<>(); // playerUUID -> {effectId: activationTime}
    private static final Map<UUID, Set<String>> activePlayerEffects = new ConcurrentHashMap<>(); // playerUUID -> activeEffects
    private static final Map<UUID, Set<String>> activePokemonEffects = new ConcurrentHashMap<>(); // pokemonUUID -> activeEffects
    private static final Map<UUID, UUID> pokemonToPlayer = new ConcurrentHashMap<>(); // pokemonUUID -> playerUUID
    /**
     * 18000 ticks at 20 ticks per second is 15 minutes, measured against world time, not wall
     * time.
     */
    private static final long BOSS_MUSIC_COOLDOWN = 18000L; // 15 minutes
    /**
     * Shared by all Pokemon, so one playing blocks every other until the cooldown passes.
     */
    private static long lastBossMusicTime = 0L; // Global timer - when boss music last played
    private static final Map<UUID, JukeboxSoundData> activeJukeboxSounds = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> musicboxSongDurations = new ConcurrentHashMap<>();

    /**
     * A second registration for the same Pokemon replaces the first without stopping its sound or
     * removing its entity.
     */
    public static void registerJukeboxSound(UUID pokemonUuid, class_3218 world,
                                            class_2960 soundId, class_243 position,
                                            FakeBlockEntity jukeboxEntity) {
        if (pokemonUuid != null) {
            activeJukeboxSounds.put(pokemonUuid, new JukeboxSoundData(world, soundId, position, jukeboxEntity));
            Ball_stickers.LOGGER.debug("[EffectScheduler] Registered jukebox {} for Pokemon {}",
                    soundId != null ? soundId : "no disc", pokemonUuid);
        }
    }

    public static void registerMusicboxDuration(UUID pokemonUuid, int durationTicks) {
        if (pokemonUuid != null) {
            musicboxSongDurations.put(pokemonUuid, durationTicks);
        }
    }

    /**
     * Stops the sound and clears the "musicbox" mark for both the owning player and the Pokemon,
     * so the effect can trigger again right away instead of waiting out its 6000-tick cooldown.
     */
    public static void onJukeboxRemoved(UUID pokemonUuid) {
        if (pokemonUuid != null) {
            JukeboxSoundData data = activeJukeboxSounds.remove(pokemonUuid);
            if (data != null) {
                stopJukeboxSound(data);
            }
            // Clean up and re-enable musicbox effect
            musicboxSongDurations.remove(pokemonUuid);
            // The owner is only known if markEffectActive was called with both UUIDs; otherwise
            // only the Pokemon-side mark is cleared.
            UUID playerUuid = pokemonToPlayer.get(pokemonUuid);
            if (playerUuid != null) {
                Set<String> playerEffects = activePlayerEffects.get(playerUuid);
                if (playerEffects != null) {
                    playerEffects.remove("musicbox");
                }
                Map<String, Long> effectTimes = activePlayerEffectTimes.get(playerUuid);
                if (effectTimes != null) {
                    effectTimes.remove("musicbox");
                }
            }
            Set<String> pokemonEffects = activePokemonEffects.get(pokemonUuid);
            if (pokemonEffects != null) {
                pokemonEffects.remove("musicbox");
            }
        }
    }

    /**
     * The stop packet targets the sound ID in the record category, matching how the jukebox sound
     * is played.
     */
    private static void stopJukeboxSound(JukeboxSoundData data) {
        if (data.world() != null && data.soundId() != null) {
            // Send stop sound packet to all players in range
            class_2770 packet = new class_2770(data.soundId(), class_3419.field_15247);

            for (class_3222 player : data.world().method_18456()) {
                // Compares squared distance, so 64 * 64 means players within 64 blocks get the
                // packet.
                if (player.method_5649(data.position().field_1352, data.position().field_1351, data.position().field_1350) < 64 * 64) {
                    player.field_13987.method_14364(packet);
                }
            }
            Ball_stickers.LOGGER.debug("[EffectScheduler] Stopped jukebox sound {} at {}",
                    data.soundId(), data.position());
        }

        // Remove the jukebox entity
        if (data.jukeboxEntity() != null && !data.jukeboxEntity().method_31481()) {
            // Only discards the entity if it is still present, so a second stop on the same data
            // does nothing.
            data.jukeboxEntity().method_31472();
        }
    }

    /**
     * Cooldowns in ticks; for example 450 ticks is 22.5 seconds. Unknown effect types get 200
     * ticks, 10 seconds.
     */
    private static long getEffectCooldownDuration(String effectType) {
        return switch (effectType) {
            case "meteor_seal", "purple_meteor_seal", "barrel_seal" -> 100L;
            case "library_seal" -> 200L;
            case "nether_seal", "end_seal" -> 450L;
            case "skulk_seal" -> 350L;
            case "midas_seal" -> 250L;
            case "inferno_seal", "earthquake_seal", "nature_seal", "ice_age_seal", "snowman_seal" -> 300L;
            case "musicbox" -> 6000L;
            default -> 200L;
        };
    }

    private interface ScheduledEffect {
        class_3218 world();
        long triggerTime();
        void execute();
    }

    /**
     * Full cleanup when a Pokemon leaves: stops its jukebox, drops its effect marks and removes
     * queued effects bound to it. Global boss music cooldown is left as is.
     */
    public static void onPokemonRemoved(UUID pokemonUuid) {
        if (pokemonUuid != null) {
            activeBossMusic.remove(pokemonUuid);

            // Clean up jukebox sound
            JukeboxSoundData jukeboxData = activeJukeboxSounds.remove(pokemonUuid);
            if (jukeboxData != null) {
                stopJukeboxSound(jukeboxData);
            }
            musicboxSongDurations.remove(pokemonUuid);

            Set<String> effects = activePokemonEffects.remove(pokemonUuid);
            UUID playerUuid = pokemonToPlayer.remove(pokemonUuid);

            if (playerUuid != null && effects != null) {
                Set<String> playerEffects = activePlayerEffects.get(playerUuid);
                if (playerEffects != null) {
                    // Removes every effect the Pokemon held from its owner's set, even if another
                    // Pokemon of the same player also holds that effect. The owner's activation
                    // times are not touched.
                    playerEffects.removeAll(effects);
                }
            }

            scheduledEffects.removeIf(effect -> {
                if (effect instanceof PokemonBoundEffect pbe) {
                    return pokemonUuid.equals(pbe.getPokemonUuid());
                }
                return false;
            });
        }
    }

    /**
     * Clear all tracking data (call on server start to prevent stale data from old entity UUIDs)
     */
    public static void clearAllTrackingData() {
        scheduledEffects.clear();
        activeBossMusic.clear();
        activePlayerEffectTimes.clear();
        activePlayerEffects.clear();
        activePokemonEffects.clear();
        pokemonToPlayer.clear();
        activeJukeboxSounds.clear();
        musicboxSongDurations.clear();
        lastBossMusicTime = 0L;
        Ball_stickers.LOGGER.debug("[EffectScheduler] Cleared all tracking data on server start");
    }

    public static PokemonEntity findPokemonByUuid(class_3218 world, UUID pokemonUuid, class_243 searchCenter,
                                                  double searchRadius) {
        if (pokemonUuid == null) {
            return null;
        }
        // Search box extends 3 blocks below and 10 blocks above the center
        class_238 searchBox = new class_238(searchCenter.field_1352 - searchRadius, searchCenter.field_1351 - 3.0,
                searchCenter.field_1350 - searchRadius, searchCenter.field_1352 + searchRadius,
                searchCenter.field_1351 + 10.0, searchCenter.field_1350 + searchRadius);
        // Fetches every Pokemon in the box and matches UUID by hand; a null UUID returns early
        // since equals would never match it.
        List<PokemonEntity> nearbyPokemon = world.method_8390(PokemonEntity.class, searchBox, e -> true);
        for (PokemonEntity p : nearbyPokemon) {
            if (p.method_5667().equals(pokemonUuid)) {
                return p;
            }
        }
        return null;
    }

    public static PokemonEntity findPokemonByUuid(class_3218 world, UUID pokemonUuid, class_243 searchCenter) {
        return findPokemonByUuid(world, pokemonUuid, searchCenter, 5.0);
    }

    /**
     * Expiry is lazy: an expired timed entry is removed here on query, not by any timer.
     */
    public static boolean isEffectActiveForPlayer(UUID playerUuid, String effectType) {
        if (playerUuid == null) {
            return false;
        }
        Map<String, Long> effectTimes = activePlayerEffectTimes.get(playerUuid);
        if (effectTimes != null && effectTimes.containsKey(effectType)) {
            long startTime = effectTimes.get(effectType);
            long currentTime = System.currentTimeMillis();
            // Cooldown is in ticks; 50 ms per tick
            long cooldownMs = getEffectCooldownDuration(effectType) * 50L;
            // Example: nether_seal is 450 ticks = 22500 ms; a check 22501 ms after activation
            // clears it and returns false.
            if (currentTime - startTime > cooldownMs) {
                effectTimes.remove(effectType);
                Set<String> effects = activePlayerEffects.get(playerUuid);
                if (effects != null) {
                    effects.remove(effectType);
                }
                return false;
            }
            return true;
        }
        // Effects marked without a timestamp never expire here and stay until removed elsewhere.
        Set<String> effects = activePlayerEffects.get(playerUuid);
        return effects != null && effects.contains(effectType);
    }

    /**
     * Re-marking an active effect resets its timestamp, restarting the cooldown. A null player
     * skips the timed tracking, so the Pokemon mark has no expiry.
     */
    public static void markEffectActive(UUID playerUuid, UUID pokemonUuid, String effectType) {
        if (playerUuid != null) {
            activePlayerEffects.computeIfAbsent(playerUuid, k -> ConcurrentHashMap.newKeySet()).add(effectType);
            activePlayerEffectTimes.computeIfAbsent(playerUuid, k -> new ConcurrentHashMap<>())
                    .put(effectType, System.currentTimeMillis());
        }
        if (pokemonUuid != null) {
            activePokemonEffects.computeIfAbsent(pokemonUuid, k -> ConcurrentHashMap.newKeySet()).add(effectType);
            if (playerUuid != null) {
                pokemonToPlayer.put(pokemonUuid, playerUuid);
            }
        }
    }

    /**
     * Refuses if this Pokemon already plays boss music, or if any boss music started less than
     * 18000 world ticks ago. After clearAllTrackingData the timer is 0, so a world time below
     * 18000 is still treated as cooldown.
     */
    public static boolean canPlayBossMusic(UUID pokemonUuid, long currentWorldTime) {
        if (pokemonUuid == null) {
            return false;
        }
        if (activeBossMusic.contains(pokemonUuid)) {
            return false;
        }
        if (currentWorldTime - lastBossMusicTime < BOSS_MUSIC_COOLDOWN) {
            Ball_stickers.LOGGER.info("[EffectScheduler] Boss music on cooldown. {} ticks remaining.",
                    BOSS_MUSIC_COOLDOWN - (currentWorldTime - lastBossMusicTime));
            return false;
        }
        return true;
    }

    /**
     * Sets the global timer even if this Pokemon was already marked; the mark is only cleared in
     * onPokemonRemoved.
     */
    public static void markBossMusicPlaying(UUID pokemonUuid, long currentWorldTime) {
        if (pokemonUuid != null) {
            activeBossMusic.add(pokemonUuid);
            lastBossMusicTime = currentWorldTime;
        }
    }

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

        // Falls back to EXPLOSION for out-of-range ordinals
        public static ParticlePreset fromOrdinal(int ordinal) {
            if (ordinal >= 0 && ordinal < values().length) {
                return values()[ordinal];
            }
            return EXPLOSION;
        }
    }

    /**
     * Ordinals may be stored or sent; adding or reordering constants changes what existing values
     * map to.
     */
    public enum ParticleBehavior {
        LETTER_POPUP,
        BURST_OUTWARD,
        CASCADE,
        SPARKLE,
        HEART_SMALL_POP,
        HEART_BIG_POP,
        HEART_FLOAT_GENTLE,
        HEART_FLOAT_HIGH,
        STAR_FEW_POP,
        STAR_MANY_BURST,
        STAR_COLOR_CHANGE,
        LINE_DIAGONAL,
        SMOKE_RISE,
        SMOKE_HEAVY,
        ELECTRIC_UP,
        ELECTRIC_DOWN,
        BUBBLE_FEW,
        BUBBLE_MANY,
        FIRE_SMALL,
        FIRE_LARGE,
        CONFETTI_BURST,
        FLORA_SHOWER,
        FLORA_DRIFT,
        LIGHTNING,
        EARTHQUAKE,
        SNOWMAN,
        SWORD_MARBLE,
        NATURE,
        INFERNO,
        SHADOW_RISING,
        DOUBLES,
        SPOTLIGHT,
        ENDER_PEARL,
        ICE_AGE,
        CONTINUOUS,
        SHRIEK,
        CHICKEN_JOCKEY,
        MUSICBOX,
        INSCRIBED,
        ENCHANTED,
        NETHER,
        END,
        METEOR,
        PURPLE_METEOR,
        SCULK,
        MIDAS,
        GUST,
        LIBRARY,
        BARREL,
        DRAGONLIGHT,
        AFFECTION,
        MAGIC,
        WHISP,
        TYPE_BLOCK,
        GLOW_SQUID,
        EGG_HATCH,
        FRONTFLIP,
        BACKFLIP,
        JUMPSPIN,
        SIZE_ANIM,
        SNOOZE,
        SQUID_INK
    }

    /**
     * Schedule effects without a bound Pokemon entity.
     */
    public static void scheduleEffects(class_3218 world, class_243 basePos, float playerYaw, BallStickerData data) {
        scheduleEffects(world, basePos, playerYaw, data, null);
    }

}
