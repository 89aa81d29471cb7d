/*
 * Turns the stickers applied to a ball into timed world effects and runs them once their tick
 * arrives. scheduleEffects reads the world tick once and first moves the Pokemon for the shadow
 * rising, dragonlight and surprise creeper stickers. It then queues one ScheduledEffect per
 * sticker, plus repeating continuous particles, in the shared scheduledEffects queue; tick(world)
 * later executes and drops each entry of that world whose trigger tick has passed, and some
 * entries queue follow-ups while they execute. Static maps, one set for all worlds, track each
 * player's and Pokemon's running effects, the global boss music cooldown and each Pokemon's
 * spawned jukebox, and isEffectActiveForPlayer and canPlayBossMusic consult them before a sticker
 * is queued; onPokemonRemoved, onJukeboxRemoved and clearAllTrackingData undo that tracking.
 */
package solberel.ball_stickers.effect;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.entity.FakeBlockEntity;
import solberel.ball_stickers.item.AudioStickerItem;
import solberel.ball_stickers.item.BeaconStickerItem;
import solberel.ball_stickers.item.FireworkStickerItem;
import solberel.ball_stickers.item.FrameStickerItem;
import solberel.ball_stickers.item.GolemStickerItem;
import solberel.ball_stickers.item.LetterStickerItem;
import solberel.ball_stickers.item.MusicboxStickerItem;
import solberel.ball_stickers.item.ParticleStickerItem;
import solberel.ball_stickers.item.StickerItem;
import solberel.ball_stickers.network.SpawnItemParticlePayload;
import solberel.ball_stickers.registry.ModParticles;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2770;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9791;
import net.minecraft.class_9792;
import net.minecraft.class_9793;

public class EffectScheduler {
    /**
     * Holds what stopJukeboxSound needs: the world and sound id to build the stop packet, the
     * position to choose which players receive it, and the entity to discard. soundId is null when
     * the musicbox had no disc, and then stopping only discards the entity.
     */
    private record JukeboxSoundData(
            class_3218 world,
            class_2960 soundId,
            class_243 position,
            FakeBlockEntity jukeboxEntity
    ) {}

    /**
     * Queued effects that implement this are dropped by onPokemonRemoved when the returned UUID
     * equals the removed Pokemon's; entries that don't implement it stay queued until they fire.
     */
    public interface PokemonBoundEffect {
        UUID getPokemonUuid();
    }

    /**
     * One queue for every world: each entry carries its own world and tick(world) only runs
     * entries whose world is that same instance. A ConcurrentLinkedQueue lets execute() add
     * follow-up entries while tick is still walking the queue without a
     * ConcurrentModificationException.
     */
    static final ConcurrentLinkedQueue<ScheduledEffect> scheduledEffects = new ConcurrentLinkedQueue<>();
    /**
     * Shared by the scheduling code and the continuous particle effects; MusicboxScheduledEffect
     * makes its own Random instead.
     */
    static final Random random = new Random();

    /**
     * Pokemon whose boss music is playing. markBossMusicPlaying adds to it and onPokemonRemoved
     * takes the entry out, including the call AudioScheduledEffect queues 3600 ticks after the
     * boss track starts.
     */
    private static final Set<UUID> activeBossMusic = ConcurrentHashMap.newKeySet();
    /**
     * The stored times come from System.currentTimeMillis(), not world ticks, which is why
     * isEffectActiveForPlayer converts the tick cooldown to milliseconds before comparing.
     */
    private static final Map<UUID, Map<String, Long>> activePlayerEffectTimes = new ConcurrentHashMap<>(); // playerUUID -> {effectId: activationTime}
    /**
     * Holds effect names without counts, so one name marked by two Pokemon of the same player is a
     * single entry.
     */
    private static final Map<UUID, Set<String>> activePlayerEffects = new ConcurrentHashMap<>(); // playerUUID -> activeEffects
    /**
     * Filled by markEffectActive; onPokemonRemoved removes the whole set and subtracts it from the
     * owner's set.
     */
    private static final Map<UUID, Set<String>> activePokemonEffects = new ConcurrentHashMap<>(); // pokemonUUID -> activeEffects
    /**
     * Only written when markEffectActive gets both UUIDs, so a Pokemon without an owner has no
     * entry here and its removal leaves player sets untouched.
     */
    private static final Map<UUID, UUID> pokemonToPlayer = new ConcurrentHashMap<>(); // pokemonUUID -> playerUUID
    private static final long BOSS_MUSIC_COOLDOWN = 18000L; // 15 minutes
    /**
     * Shared by all Pokemon, so one playing blocks every other until the cooldown passes. Minus the
     * cooldown means never, so boss music may play from world time 0.
     */
    private static long lastBossMusicTime = -BOSS_MUSIC_COOLDOWN; // Global timer - when boss music last played
    /**
     * One entry per Pokemon: a later registration for the same UUID replaces the earlier one in
     * the map.
     */
    private static final Map<UUID, JukeboxSoundData> activeJukeboxSounds = new ConcurrentHashMap<>();
    /**
     * Filled by registerMusicboxDuration and cleared with the jukebox, with the Pokemon, and by
     * clearAllTrackingData.
     */
    private static final Map<UUID, Integer> musicboxSongDurations = new ConcurrentHashMap<>();

    /**
     * Called from MusicboxScheduledEffect once the jukebox entity has spawned. A null Pokemon UUID
     * records nothing, so that jukebox can't be stopped through onJukeboxRemoved or
     * onPokemonRemoved.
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

    /**
     * Stores the length in ticks under the Pokemon's UUID; a null UUID is ignored.
     */
    public static void registerMusicboxDuration(UUID pokemonUuid, int durationTicks) {
        if (pokemonUuid != null) {
            musicboxSongDurations.put(pokemonUuid, durationTicks);
        }
    }

    /**
     * Stops the Pokemon's jukebox and clears the "musicbox" mark from both the owner and the
     * Pokemon, so the owner can start a new musicbox before the 6000-tick cooldown of
     * getEffectCooldownDuration runs out. Unlike onPokemonRemoved it keeps the Pokemon's other
     * effects and its owner link.
     */
    public static void onJukeboxRemoved(UUID pokemonUuid) {
        if (pokemonUuid != null) {
            // remove hands back the stored data only once, so a second call for the same Pokemon
            // finds nothing and sends no second stop packet.
            JukeboxSoundData data = activeJukeboxSounds.remove(pokemonUuid);
            if (data != null) {
                stopJukeboxSound(data);
            }
            // Clean up and re-enable musicbox effect
            musicboxSongDurations.remove(pokemonUuid);
            // get rather than remove: the Pokemon stays linked to its owner because only the
            // musicbox ends here.
            UUID playerUuid = pokemonToPlayer.get(pokemonUuid);
            if (playerUuid != null) {
                // The name is taken out of the set and the time map both; isEffectActiveForPlayer
                // checks the time map first, so clearing only the set would keep the musicbox
                // counted as active.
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
     * Sends one stop packet built from the sound id and category class_3419.field_15247, the
     * category MusicboxScheduledEffect played the song in, to nearby players of the stored world,
     * then discards the jukebox entity. Both steps are checked separately, so a null world or
     * sound id still lets the entity be discarded.
     */
    private static void stopJukeboxSound(JukeboxSoundData data) {
        if (data.world() != null && data.soundId() != null) {
            // Send stop sound packet to all players in range
            class_2770 packet = new class_2770(data.soundId(), class_3419.field_15247);

            for (class_3222 player : data.world().method_18456()) {
                // The bound is 64 * 64 = 4096 and the test is strict, so a player whose value is
                // exactly 4096 gets no packet.
                if (player.method_5649(data.position().field_1352, data.position().field_1351, data.position().field_1350) < 64 * 64) {
                    player.field_13987.method_14364(packet);
                }
            }
            Ball_stickers.LOGGER.debug("[EffectScheduler] Stopped jukebox sound {} at {}",
                    data.soundId(), data.position());
        }

        // Remove the jukebox entity
        if (data.jukeboxEntity() != null && !data.jukeboxEntity().method_31481()) {
            // Guarded by the same method_31481 check the jukebox note effects use, so an entity
            // that check already reports is not handled twice.
            data.jukeboxEntity().method_31472();
        }
    }

    /**
     * Cooldown in ticks per effect name, read only by isEffectActiveForPlayer. Any name without a
     * case, such as a sticker path not listed, gets the 200-tick default; "musicbox" at 6000 ticks
     * becomes 6000 * 50 = 300000 ms there.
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

    /**
     * world() picks the tick call that runs an entry, triggerTime() is compared with that world's
     * current tick, and execute() runs once before tick drops the entry.
     */
    interface ScheduledEffect {
        class_3218 world();
        long triggerTime();
        void execute();
    }

    /**
     * Forgets everything tracked for one Pokemon: its boss music mark, its jukebox (stopping the
     * sound), its musicbox length, its effect names on itself and on its owner, its owner link,
     * and queued effects bound to it. lastBossMusicTime is left alone, so the global boss music
     * cooldown keeps counting. The boss music follow-up in AudioScheduledEffect calls this too, so
     * those clean-ups also happen when the track's 3600 ticks end.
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

            // Both maps are removed here, but the owner's set is only trimmed when both values are
            // present.
            Set<String> effects = activePokemonEffects.remove(pokemonUuid);
            UUID playerUuid = pokemonToPlayer.remove(pokemonUuid);

            if (playerUuid != null && effects != null) {
                Set<String> playerEffects = activePlayerEffects.get(playerUuid);
                if (playerEffects != null) {
                    // The owner's timestamps in activePlayerEffectTimes stay, and
                    // isEffectActiveForPlayer checks them first, so these effects keep counting as
                    // active for the owner until their cooldowns pass.
                    playerEffects.removeAll(effects);
                }
            }

            // The UUID is compared with pokemonUuid.equals, which cannot throw here because the
            // null case was ruled out above; a bound effect whose own UUID is null simply doesn't
            // match.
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
        // Resetting the queue also drops pending follow-ups such as boss music clean-ups and note
        // particles.
        scheduledEffects.clear();
        activeBossMusic.clear();
        activePlayerEffectTimes.clear();
        activePlayerEffects.clear();
        activePokemonEffects.clear();
        pokemonToPlayer.clear();
        activeJukeboxSounds.clear();
        musicboxSongDurations.clear();
        // Restoring the start value means the first boss music after the reset passes
        // canPlayBossMusic at any world time of 0 or more.
        lastBossMusicTime = -BOSS_MUSIC_COOLDOWN;
        Ball_stickers.LOGGER.debug("[EffectScheduler] Cleared all tracking data on server start");
    }

    /**
     * Scans every PokemonEntity in the box for an exact UUID match and returns the first, or null
     * when the UUID is null or no Pokemon in the box has it. With center y 64 and radius 5 the box
     * spans x and z plus or minus 5 and y 61 to 74.
     */
    public static PokemonEntity findPokemonByUuid(class_3218 world, UUID pokemonUuid, class_243 searchCenter,
                                                  double searchRadius) {
        if (pokemonUuid == null) {
            return null;
        }
        // Search box extends 3 blocks below and 10 blocks above the center
        class_238 searchBox = new class_238(searchCenter.field_1352 - searchRadius, searchCenter.field_1351 - 3.0,
                searchCenter.field_1350 - searchRadius, searchCenter.field_1352 + searchRadius,
                searchCenter.field_1351 + 10.0, searchCenter.field_1350 + searchRadius);
        // The predicate accepts every entity of the class, so the UUID test below does all the
        // filtering.
        List<PokemonEntity> nearbyPokemon = world.method_8390(PokemonEntity.class, searchBox, e -> true);
        for (PokemonEntity p : nearbyPokemon) {
            if (p.method_5667().equals(pokemonUuid)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Uses a horizontal radius of 5 blocks.
     */
    public static PokemonEntity findPokemonByUuid(class_3218 world, UUID pokemonUuid, class_243 searchCenter) {
        return findPokemonByUuid(world, pokemonUuid, searchCenter, 5.0);
    }

    /**
     * Answers from the timestamp when one exists and from the name set otherwise. With a
     * timestamp, the tick cooldown times 50 ms is the limit: "nether_seal" has 450 ticks, so 22500
     * ms; once more than 22500 ms have passed the name is removed from both maps and false is
     * returned, while exactly 22500 ms still counts as active. A null player is never active.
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
        // Reached when no timestamp exists, so a name marked without one stays active until
        // something removes it from the set.
        Set<String> effects = activePlayerEffects.get(playerUuid);
        return effects != null && effects.contains(effectType);
    }

    /**
     * Records an effect name for the player with the current wall-clock time and for the Pokemon,
     * and links the Pokemon to the player when both are given. Marking the same name again
     * overwrites its time, which restarts its cooldown. With a null player only the Pokemon side
     * is written.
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
     * 18000 world ticks ago.
     */
    public static boolean canPlayBossMusic(UUID pokemonUuid, long currentWorldTime) {
        if (pokemonUuid == null) {
            return false;
        }
        if (activeBossMusic.contains(pokemonUuid)) {
            return false;
        }
        // Example: boss music last marked at tick 1000 and now at 10000 gives 9000 < 18000, so it
        // is refused and the log shows 9000 ticks remaining; from tick 19000 on it is allowed. The
        // time is compared across all worlds because lastBossMusicTime is one value.
        if (currentWorldTime - lastBossMusicTime < BOSS_MUSIC_COOLDOWN) {
            Ball_stickers.LOGGER.info("[EffectScheduler] Boss music on cooldown. {} ticks remaining.",
                    BOSS_MUSIC_COOLDOWN - (currentWorldTime - lastBossMusicTime));
            return false;
        }
        return true;
    }

    /**
     * scheduleEffects calls this when it queues the boss track, so the global cooldown counts from
     * the scheduling tick, not from the later tick the audio plays at.
     */
    public static void markBossMusicPlaying(UUID pokemonUuid, long currentWorldTime) {
        if (pokemonUuid != null) {
            activeBossMusic.add(pokemonUuid);
            lastBossMusicTime = currentWorldTime;
        }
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
         * Maps BallStickerData.presetOrdinal() values by position, so reordering or inserting
         * constants changes which preset an existing value selects. Anything outside 0 to 5, such
         * as -1 or 6, becomes EXPLOSION.
         */
        public static ParticlePreset fromOrdinal(int ordinal) {
            if (ordinal >= 0 && ordinal < values().length) {
                return values()[ordinal];
            }
            return EXPLOSION;
        }
    }

    /**
     * Chosen per sticker path by getBehaviorForSticker and handed to the particle effects;
     * firework, golem and beacon stickers always get BURST_OUTWARD.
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
        // With no Pokemon there is no UUID or owner, so the Pokemon preparations, the boss music
        // check, the per-player limits and the continuous particles are all skipped.
        scheduleEffects(world, basePos, playerYaw, data, null);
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
            // Upper-casing lets "a" find the "A" entry; a letter with no entry, such as a digit,
            // gets one class_2398.field_11207 particle instead.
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
     * Sends a SpawnItemParticlePayload to every player PlayerLookup.tracking returns for the block
     * holding pos, instead of spawning through the world. An empty framed stack sends nothing.
     */
    private record FrameScheduledEffect(class_3218 world, class_243 pos, long triggerTime,
                                         class_1799 framedItem, int count, float spread, float velocity) implements ScheduledEffect {
        @Override
        public void execute() {
            if (framedItem.method_7960()) return;

            // The only motion given is upward, half the sticker velocity: a velocity of 0.4 sends
            // 0.2.
            SpawnItemParticlePayload payload = new SpawnItemParticlePayload(
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0, velocity * 0.5, 0,
                    framedItem, count
            );

            // Flooring keeps negative coordinates in the right block: x -0.5 gives block -1, where
            // an int cast would give 0.
            class_2338 blockPos = new class_2338(class_3532.method_15357(pos.field_1352),
                    class_3532.method_15357(pos.field_1351), class_3532.method_15357(pos.field_1350));
            for (class_3222 player : PlayerLookup.tracking(world, blockPos)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

    /**
     * Schedule the effects of every sticker on a ball, relative to the ball's position and the player's yaw.
     */
    public static void scheduleEffects(class_3218 world, class_243 basePos, float playerYaw, BallStickerData data,
            PokemonEntity pokemonEntity) {
        // Read once, so every sticker's trigger tick and the boss music cooldown are measured from
        // the same tick.
        long currentTime = world.method_8510();
        UUID pokemonUuid = pokemonEntity != null ? pokemonEntity.method_5667() : null;
        // Stays null when there is no Pokemon, no Pokemon data or no owner, and every per-player
        // limit below is then skipped.
        UUID playerUuid = null;
        if (pokemonEntity != null && pokemonEntity.getPokemon() != null) {
            playerUuid = pokemonEntity.getPokemon().getOwnerUUID();
        }

        // Done before any effect is queued, and only once however many spawn animation stickers
        // the ball has.
        boolean hasSpawnAnimation = data.stickers().stream()
            .anyMatch(s -> isSpawnAnimationSticker(s.stickerId().method_12832()));
        if (hasSpawnAnimation && pokemonEntity != null) {
            class_2338 blockPos = new class_2338(class_3532.method_15357(basePos.field_1352),
                class_3532.method_15357(basePos.field_1351), class_3532.method_15357(basePos.field_1350));
            SpawnAnimationTracker.hideForSpawnAnimation(world, pokemonEntity.method_5667(), blockPos, -1L);
        }

        // A substring test, unlike the exact matches below, so any path containing "shadow_rising"
        // moves the Pokemon.
        boolean hasShadowRising = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().contains("shadow_rising"));
        if (hasShadowRising && pokemonEntity != null) {
            prepareShadowRisingPokemon(world, basePos, pokemonEntity);
        }

        boolean hasDragonlight = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("dragonlight_seal"));
        // These preparations move the Pokemon during scheduling, so it is already in place before
        // the first queued effect can fire on a later tick call.
        if (hasDragonlight && pokemonEntity != null) {
            prepareDragonlightPokemon(world, basePos, pokemonEntity);
        }

        boolean hasSurpriseCreeper = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("suprise_creeper_seal"));
        if (hasSurpriseCreeper && pokemonEntity != null) {
            prepareSurpriseCreeperPokemon(world, basePos, pokemonEntity);
        }

        // Computed once for the whole ball: one continuous seal extends every eligible particle
        // sticker on it.
        boolean hasContinuous = data.stickers().stream()
            .anyMatch(s -> s.stickerId().method_12832().equals("continuous_seal"));

        for (BallStickerData.AppliedSticker sticker : data.stickers()) {
            // Ids whose registry item is not a StickerItem are skipped, and nothing is queued for
            // them.
            class_1792 item = class_7923.field_41178.method_10223(sticker.stickerId());
            if (!(item instanceof StickerItem stickerItem)) {
                continue;
            }
            // Each sticker's effect sits at its own grid cell, turned by the player's yaw, around
            // basePos.
            class_243 effectPos = calculateEffectPosition(basePos, sticker.gridX(), sticker.gridY(), playerYaw);
            long triggerTime = currentTime + sticker.delayTicks();

            // The branches are tested in this order and each ends with continue, so an item
            // matching an earlier type never reaches a later branch.
            if (stickerItem instanceof AudioStickerItem audioSticker) {
                // Any path containing "boss" counts as boss music, but the cooldown only applies
                // when a Pokemon is bound; without one the track is queued unchecked.
                boolean isBossMusic = sticker.stickerId().method_12832().contains("boss");
                if (isBossMusic && pokemonUuid != null) {
                    if (!canPlayBossMusic(pokemonUuid, currentTime)) {
                        Ball_stickers.LOGGER.info("[EffectScheduler] Skipping boss music - on cooldown or already playing for Pokemon: {}",
                            pokemonUuid);
                        continue;
                    }
                    markBossMusicPlaying(pokemonUuid, currentTime);
                }
                // Stagger audio by grid column
                int positionDelay = (int)((sticker.gridX() + 1.0F) * 10.0F);
                long audioTriggerTime = triggerTime + positionDelay;
                scheduledEffects.add(new AudioScheduledEffect(world, effectPos, audioTriggerTime,
                    audioSticker.getSoundId(), audioSticker.getVolume(), audioSticker.getPitch(), pokemonUuid, isBossMusic));
                continue;
            }

            if (stickerItem instanceof LetterStickerItem letterSticker) {
                scheduledEffects.add(new LetterScheduledEffect(world, effectPos, triggerTime,
                    letterSticker.getLetter(), sticker.stickerId().method_12832()));
                continue;
            }

            if (stickerItem instanceof FrameStickerItem frameSticker) {
                // A frame with nothing in it queues nothing.
                if (sticker.hasFramedItem()) {
                    class_1792 framedItem = class_7923.field_41178.method_10223(sticker.framedItemId());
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
                    class_1792 discItem = class_7923.field_41178.method_10223(sticker.framedItemId());
                    class_1799 discStack = discItem.method_7854();
                    // A framed item without the class_9334.field_52175 component queues no
                    // musicbox at all.
                    if (discStack.method_57826(class_9334.field_52175)) {
                        scheduledEffects.add(new MusicboxScheduledEffect(world, effectPos, triggerTime, discStack,
                            pokemonUuid));
                    }
                    continue;
                }
                // Without a framed item the musicbox is still queued, with class_1799.field_8037
                // as its stack.
                scheduledEffects.add(new MusicboxScheduledEffect(world, effectPos, triggerTime,
                    class_1799.field_8037, pokemonUuid));
                continue;
            }

            // Fireworks use a fixed particle and fixed numbers: count 1, spread 0.5, velocity 0.1,
            // BURST_OUTWARD, whatever the path. This branch never schedules continuous particles.
            if (stickerItem instanceof FireworkStickerItem) {
                String stickerPath = sticker.stickerId().method_12832();
                class_1799 framedItem = class_1799.field_8037;
                if (sticker.hasFramedItem()) {
                    class_1792 framedItemType = class_7923.field_41178.method_10223(sticker.framedItemId());
                    framedItem = framedItemType.method_7854();
                }
                ParticlePreset preset = ParticlePreset.fromOrdinal(data.presetOrdinal());
                scheduledEffects.add(new ParticleScheduledEffect(world, effectPos, triggerTime,
                    class_2398.field_11248, 1, 0.5F, 0.1F, ParticleBehavior.BURST_OUTWARD, stickerPath, preset,
                    framedItem, playerYaw, sticker.gridY(), pokemonUuid));
                continue;
            }

            // Golem and beacon stickers share one fixed setup: count 1, spread 1.0, velocity 0.0,
            // BURST_OUTWARD.
            if (stickerItem instanceof GolemStickerItem || stickerItem instanceof BeaconStickerItem) {
                String stickerPath = sticker.stickerId().method_12832();
                class_1799 framedItem = class_1799.field_8037;
                if (sticker.hasFramedItem()) {
                    class_1792 framedItemType = class_7923.field_41178.method_10223(sticker.framedItemId());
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
                // Only long-running effects with a known owner are limited to one at a time; the
                // same sticker without an owner always queues.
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
                // Among particle stickers only "firework_seal" carries a framed item; any other
                // path sends class_1799.field_8037.
                if (stickerPath.equals("firework_seal") && sticker.hasFramedItem()) {
                    class_1792 framedItemType = class_7923.field_41178.method_10223(sticker.framedItemId());
                    framedItem = framedItemType.method_7854();
                }
                scheduledEffects.add(new ParticleScheduledEffect(world, effectPos, triggerTime, particle,
                    particleSticker.getParticleCount(), particleSticker.getSpread(),
                    particleSticker.getVelocity(), behavior, stickerPath, preset, framedItem, playerYaw,
                    sticker.gridY(), pokemonUuid));
                // Needs a continuous seal on the ball, a bound Pokemon and an eligible rarity,
                // checked per sticker.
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
        // Each name here has its own case in getEffectCooldownDuration, so isEffectActiveForPlayer
        // uses that cooldown rather than the 200-tick default.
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
        // Any other rarity, or null, returns false.
        StickerItem.StickerRarity rarity = sticker.getStickerRarity();
        return rarity == StickerItem.StickerRarity.COMMON || rarity == StickerItem.StickerRarity.UNCOMMON ||
               rarity == StickerItem.StickerRarity.RARE;
    }

    /**
     * Check if a sticker is a spawn animation sticker that requires tracking.
     */
    public static boolean isSpawnAnimationSticker(String stickerPath) {
        // Exact matches only; every name here is also in isInstantSticker.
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
        // The spawn animation list plus "shadow_rising_seal" and "chicken_jockey_seal".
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
        // The first particle comes 0 to 59 ticks after scheduling.
        int initialOffset = random.nextInt(60);
        int baseInterval = 60;
        int maxDuration = 6000;

        // Interval varies between 40 and 99 ticks
        for (int t = initialOffset; t < maxDuration; t += baseInterval + random.nextInt(40) - 20) {
            // A copy per iteration, since the anonymous class can only capture effectively final
            // locals.
            int tickOffset = t;
            // These entries don't implement PokemonBoundEffect, so onPokemonRemoved leaves them
            // queued; each one instead looks the entity up when it fires and does nothing if the
            // checks fail.
            scheduledEffects.add(new ScheduledEffect() {
                @Override
                public class_3218 world() {
                    return world;
                }

                @Override
                public long triggerTime() {
                    return currentTime + tickOffset;
                }

                @Override
                public void execute() {
                    // Follow the Pokemon's current position at mid height
                    class_1297 entity = world.method_14190(pokemonUuid);
                    if (entity != null && entity.method_5805() && !entity.method_31481()) {
                        class_243 currentPos = entity.method_19538().method_1031(0.0, entity.method_17682() / 2.0F, 0.0);
                        spawnSingleContinuousParticle(world, currentPos, particle, behavior, stickerPath, preset);
                    }
                }
            });
        }
    }

    /**
     * Spawns one particle at a random spot around pos: up to 0.75 blocks off in x and z and 0.4 in
     * y, with x and z values of up to 0.05 either way, a y value of 0 to 0.05, and a last argument
     * of 0.02.
     */
    private static void spawnSingleContinuousParticle(class_3218 world, class_243 pos, class_2394 particle,
            ParticleBehavior behavior, String stickerPath, ParticlePreset preset) {
        double offsetX = (random.nextDouble() - 0.5) * 1.5;
        double offsetY = (random.nextDouble() - 0.5) * 0.8;
        double offsetZ = (random.nextDouble() - 0.5) * 1.5;
        double velX = (random.nextDouble() - 0.5) * 0.1;
        double velY = random.nextDouble() * 0.05;
        double velZ = (random.nextDouble() - 0.5) * 0.1;
        world.method_14199(particle, pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ,
            1, velX, velY, velZ, 0.02);
    }

    /**
     * Sinks the Pokemon below the ground under pos and gives it a 190-tick class_1294.field_38092
     * effect, leaving the rise to later code.
     */
    private static void prepareShadowRisingPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        pokemon.method_5648(true);
        
        // Find the ground at or below the effect position
        class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                (int) Math.floor(pos.field_1350));
        class_2338 groundPos = centerPos;
        
        // Checks pos and up to 5 blocks below; the first block passing method_26212 puts the
        // ground one block above it. If none passes, the center block itself is used.
        for (int dy = 0; dy <= 5; dy++) {
            class_2338 checkPos = centerPos.method_10087(dy);
            class_2680 checkState = world.method_8320(checkPos);
            if (checkState.method_26212(world, checkPos)) {
                groundPos = checkPos.method_10084();
                break;
            }
        }
        
        double groundY = groundPos.method_10264();
        double pokemonHeight = pokemon.method_17682();
        // Hide Pokemon underground - need to fully cover hitbox height plus extra to avoid floating above the hole
        double depth = Math.max(2.0, pokemonHeight + 1.0);
        double startY = groundY - depth;
        
        // Set Pokemon to fully underground position
        pokemon.method_5814(pokemon.method_23317(), startY, pokemon.method_23321());
        
        pokemon.method_5684(true);
        
        // Darkness on the Pokemon, lasting beyond the rise time of 50 ticks
        int riseDuration = 50;
        int darknessDuration = riseDuration + 140; // Add some buffer
        pokemon.method_6092(new class_1293(
            class_1294.field_38092,
            darknessDuration,
            0,
            false,
            false
        ));
    }

    /**
     * Moves the Pokemon 50 blocks above pos, centred on its block, with its motion zeroed.
     * Example: pos (10.7, 64, -3.2) puts it at (10.5, 114, -3.5), since floor(-3.2) is -4.
     */
    private static void prepareDragonlightPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        pokemon.method_5648(true);
        pokemon.method_5875(true);
        pokemon.method_18800(0.0, 0.0, 0.0); // Stop movement
        
        // Position Pokemon centered over the block, 50 blocks above the center point
        double centerX = Math.floor(pos.field_1352) + 0.5;
        double centerZ = Math.floor(pos.field_1350) + 0.5;
        double hideY = pos.field_1351 + 50.0;
        
        pokemon.method_5814(centerX, hideY, centerZ);
        pokemon.method_5684(true);
    }

    /**
     * Like the shadow rising search but up to 15 blocks down, then hides the Pokemon 10 blocks
     * plus its own height below the ground at the block center. Example: ground 64, height 1.7,
     * gives y 52.3.
     */
    private static void prepareSurpriseCreeperPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        // Find ground position
        class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                (int) Math.floor(pos.field_1350));
        class_2338 groundPos = centerPos;
        
        for (int dy = 0; dy <= 15; dy++) {
            class_2338 checkPos = centerPos.method_10087(dy);
            class_2680 checkState = world.method_8320(checkPos);
            if (checkState.method_26212(world, checkPos)) {
                groundPos = checkPos.method_10084();
                break;
            }
        }
        
        double groundY = groundPos.method_10264();
        double centerX = Math.floor(pos.field_1352) + 0.5;
        double centerZ = Math.floor(pos.field_1350) + 0.5;
        
        // Position Pokemon underground initially
        double pokemonHeight = pokemon.method_17682();
        double hideY = groundY - pokemonHeight - 10.0;
        
        pokemon.method_5648(true);
        pokemon.method_5875(true);
        pokemon.method_18800(0.0, 0.0, 0.0);
        pokemon.method_5814(centerX, hideY, centerZ);
        pokemon.method_5684(true);
    }

    /**
     * Gets particle behavior for a given sticker path.
     */
    private static ParticleBehavior getBehaviorForSticker(String stickerPath) {
        // The substring tests for "liquid", "burst" and "twinkle" run first, so any path
        // containing one of them gets that behavior before the exact names are tried, and "party"
        // is tested after the fire names. Paths with no match, such as "flora_seal_b", fall
        // through to BURST_OUTWARD.
        if (stickerPath.contains("liquid")) {
            return ParticleBehavior.CASCADE;
        } else if (stickerPath.contains("burst")) {
            return ParticleBehavior.BURST_OUTWARD;
        } else if (stickerPath.contains("twinkle")) {
            return ParticleBehavior.SPARKLE;
        } else if (stickerPath.equals("heart_seal_a") || stickerPath.equals("heart_seal_c")) {
            return ParticleBehavior.HEART_SMALL_POP;
        } else if (stickerPath.equals("heart_seal_b") || stickerPath.equals("heart_seal_d")) {
            return ParticleBehavior.HEART_BIG_POP;
        } else if (stickerPath.equals("heart_seal_e")) {
            return ParticleBehavior.HEART_FLOAT_GENTLE;
        } else if (stickerPath.equals("heart_seal_f")) {
            return ParticleBehavior.HEART_FLOAT_HIGH;
        } else if (stickerPath.equals("star_seal_a") || stickerPath.equals("star_seal_c")) {
            return ParticleBehavior.STAR_FEW_POP;
        } else if (stickerPath.equals("star_seal_b") || stickerPath.equals("star_seal_d")) {
            return ParticleBehavior.STAR_MANY_BURST;
        } else if (stickerPath.equals("star_seal_e") || stickerPath.equals("star_seal_f")) {
            return ParticleBehavior.STAR_COLOR_CHANGE;
        } else if (stickerPath.startsWith("line_seal_")) {
            return ParticleBehavior.LINE_DIAGONAL;
        } else if (stickerPath.equals("smoke_seal_a") || stickerPath.equals("smoke_seal_b")) {
            return ParticleBehavior.SMOKE_RISE;
        } else if (stickerPath.equals("smoke_seal_c") || stickerPath.equals("smoke_seal_d")) {
            return ParticleBehavior.SMOKE_HEAVY;
        } else if (stickerPath.equals("ele_seal_a") || stickerPath.equals("ele_seal_b") || stickerPath.equals("ele_seal_e")) {
            return ParticleBehavior.ELECTRIC_UP;
        } else if (stickerPath.equals("ele_seal_c") || stickerPath.equals("ele_seal_d") || stickerPath.equals("ele_seal_f")) {
            return ParticleBehavior.ELECTRIC_DOWN;
        } else if (stickerPath.equals("foamy_seal_a") || stickerPath.equals("foamy_seal_c")) {
            return ParticleBehavior.BUBBLE_FEW;
        } else if (stickerPath.equals("foamy_seal_b") || stickerPath.equals("foamy_seal_d")) {
            return ParticleBehavior.BUBBLE_MANY;
        } else if (stickerPath.equals("fire_seal_a") || stickerPath.equals("fire_seal_c")) {
            return ParticleBehavior.FIRE_SMALL;
        } else if (stickerPath.equals("fire_seal_b") || stickerPath.equals("fire_seal_d")) {
            return ParticleBehavior.FIRE_LARGE;
        } else if (stickerPath.contains("party")) {
            return ParticleBehavior.CONFETTI_BURST;
        } else if (stickerPath.equals("flora_seal_a") || stickerPath.equals("flora_seal_c") || stickerPath.equals("flora_seal_e")) {
            return ParticleBehavior.FLORA_SHOWER;
        } else if (stickerPath.equals("lightning_seal")) {
            return ParticleBehavior.LIGHTNING;
        } else if (stickerPath.equals("earthquake_seal")) {
            return ParticleBehavior.EARTHQUAKE;
        } else if (stickerPath.equals("snowman_seal")) {
            return ParticleBehavior.SNOWMAN;
        } else if (stickerPath.equals("sword_marble")) {
            return ParticleBehavior.SWORD_MARBLE;
        } else if (stickerPath.equals("nature_seal")) {
            return ParticleBehavior.NATURE;
        } else if (stickerPath.equals("inferno_seal")) {
            return ParticleBehavior.INFERNO;
        } else if (stickerPath.equals("shadow_rising_seal")) {
            return ParticleBehavior.SHADOW_RISING;
        } else if (stickerPath.equals("doubles_seal")) {
            return ParticleBehavior.DOUBLES;
        } else if (stickerPath.equals("spotlight_seal")) {
            return ParticleBehavior.SPOTLIGHT;
        } else if (stickerPath.equals("ender_pearl_seal")) {
            return ParticleBehavior.ENDER_PEARL;
        } else if (stickerPath.equals("ice_age_seal")) {
            return ParticleBehavior.ICE_AGE;
        } else if (stickerPath.equals("continuous_seal")) {
            return ParticleBehavior.CONTINUOUS;
        } else if (stickerPath.equals("shriek_seal")) {
            return ParticleBehavior.SHRIEK;
        } else if (stickerPath.equals("chicken_jockey_seal")) {
            return ParticleBehavior.CHICKEN_JOCKEY;
        } else if (stickerPath.equals("musicbox")) {
            return ParticleBehavior.MUSICBOX;
        } else if (stickerPath.equals("inscribed_seal")) {
            return ParticleBehavior.INSCRIBED;
        } else if (stickerPath.equals("enchanted_seal")) {
            return ParticleBehavior.ENCHANTED;
        } else if (stickerPath.equals("nether_seal")) {
            return ParticleBehavior.NETHER;
        } else if (stickerPath.equals("end_seal")) {
            return ParticleBehavior.END;
        } else if (stickerPath.equals("meteor_seal")) {
            return ParticleBehavior.METEOR;
        } else if (stickerPath.equals("purple_meteor_seal")) {
            return ParticleBehavior.PURPLE_METEOR;
        } else if (stickerPath.equals("skulk_seal")) {
            return ParticleBehavior.SCULK;
        } else if (stickerPath.equals("midas_seal")) {
            return ParticleBehavior.MIDAS;
        } else if (stickerPath.equals("gust_seal")) {
            return ParticleBehavior.GUST;
        } else if (stickerPath.equals("library_seal")) {
            return ParticleBehavior.LIBRARY;
        } else if (stickerPath.equals("barrel_seal")) {
            return ParticleBehavior.BARREL;
        } else if (stickerPath.equals("dragonlight_seal")) {
            return ParticleBehavior.DRAGONLIGHT;
        } else if (stickerPath.equals("affection_seal")) {
            return ParticleBehavior.AFFECTION;
        } else if (stickerPath.equals("magic_seal")) {
            return ParticleBehavior.MAGIC;
        } else if (stickerPath.equals("whisp_seal")) {
            return ParticleBehavior.WHISP;
        } else if (stickerPath.equals("type_seal")) {
            return ParticleBehavior.TYPE_BLOCK;
        } else if (stickerPath.equals("glow_squid_seal")) {
            return ParticleBehavior.GLOW_SQUID;
        } else if (stickerPath.equals("egg_seal")) {
            return ParticleBehavior.EGG_HATCH;
        } else if (stickerPath.equals("frontflip_seal")) {
            return ParticleBehavior.FRONTFLIP;
        } else if (stickerPath.equals("backflip_seal")) {
            return ParticleBehavior.BACKFLIP;
        } else if (stickerPath.equals("jumpspin_seal")) {
            return ParticleBehavior.JUMPSPIN;
        } else if (stickerPath.equals("sizeanim_seal")) {
            return ParticleBehavior.SIZE_ANIM;
        } else if (stickerPath.equals("snooze_seal")) {
            return ParticleBehavior.SNOOZE;
        } else if (stickerPath.equals("squid_seal")) {
            return ParticleBehavior.SQUID_INK;
        }
        return ParticleBehavior.BURST_OUTWARD; // Default
    }

    /**
     * An immutable map of single upper-case letters plus "!" and "?"; LetterScheduledEffect
     * upper-cases before its lookup and handles a missing key itself.
     */
    private static final Map<String, class_2400> LETTER_PARTICLE_MAP = Map.ofEntries(
        Map.entry("A", ModParticles.LETTER_A),
        Map.entry("B", ModParticles.LETTER_B),
        Map.entry("C", ModParticles.LETTER_C),
        Map.entry("D", ModParticles.LETTER_D),
        Map.entry("E", ModParticles.LETTER_E),
        Map.entry("F", ModParticles.LETTER_F),
        Map.entry("G", ModParticles.LETTER_G),
        Map.entry("H", ModParticles.LETTER_H),
        Map.entry("I", ModParticles.LETTER_I),
        Map.entry("J", ModParticles.LETTER_J),
        Map.entry("K", ModParticles.LETTER_K),
        Map.entry("L", ModParticles.LETTER_L),
        Map.entry("M", ModParticles.LETTER_M),
        Map.entry("N", ModParticles.LETTER_N),
        Map.entry("O", ModParticles.LETTER_O),
        Map.entry("P", ModParticles.LETTER_P),
        Map.entry("Q", ModParticles.LETTER_Q),
        Map.entry("R", ModParticles.LETTER_R),
        Map.entry("S", ModParticles.LETTER_S),
        Map.entry("T", ModParticles.LETTER_T),
        Map.entry("U", ModParticles.LETTER_U),
        Map.entry("V", ModParticles.LETTER_V),
        Map.entry("W", ModParticles.LETTER_W),
        Map.entry("X", ModParticles.LETTER_X),
        Map.entry("Y", ModParticles.LETTER_Y),
        Map.entry("Z", ModParticles.LETTER_Z),
        Map.entry("!", ModParticles.LETTER_EXCLAMATION),
        Map.entry("?", ModParticles.LETTER_QUESTION)
    );

    /**
     * Calculates the position for a particle effect from its grid cell.
     *
     * @param basePos The base position of the effect
     * @param gridX Column offset in grid (horizontal spread)
     * @param gridY Row offset in grid (vertical stacking, downwards)
     * @param playerYaw The yaw used to align the horizontal spread
     * @return The calculated position for the particle effect
     */
    private static class_243 calculateEffectPosition(class_243 basePos, float gridX, float gridY, float playerYaw) {
        double yawRad = Math.toRadians(playerYaw);

        // Grid spacing
        double horizontalSpread = 1.5;
        // Rows are 1 block apart and row 0 is 1 block above basePos: gridY 2 gives 1.0 - 2.0 =
        // -1.0.
        double baseHeight = 1.0;
        double verticalSpread = 1.0;
        
        // Right vector based on player yaw
        double rightVector_x = -Math.cos(yawRad);
        // With yaw in degrees, (-cos, -sin) is the horizontal right vector. At yaw 0, facing +Z,
        // that is -X; at yaw 90 it is -Z.
        double rightVector_z = -Math.sin(yawRad);
        
        // Calculate offsets
        double offsetX = gridX * horizontalSpread * rightVector_x;
        // Columns are 1.5 blocks apart along the right vector. At yaw 0, column 1 is 1.5 blocks
        // along -X; negative columns go the other way.
        double offsetZ = gridX * horizontalSpread * rightVector_z;
        // Example at yaw 180: the right vector is about (1, 0), so gridX -1, gridY 0 gives about
        // (-1.5, +1.0, 0).
        double offsetY = baseHeight - (gridY * verticalSpread);
        
        return basePos.method_1031(offsetX, offsetY, offsetZ);
    }

    /**
     * Runs and removes every scheduled effect of the given world whose trigger time has been reached.
     */
    public static void tick(class_3218 world) {
        // Process scheduled particle effects
        long currentTime = world.method_8510();
        // The world is compared by reference, and >= lets an entry whose tick was already passed
        // when it was queued run on the first call. Follow-ups added by execute() go to the tail
        // of the same queue.
        scheduledEffects.removeIf(effect -> {
            if (effect.world() == world && currentTime >= effect.triggerTime()) {
                effect.execute();
                return true;
            }
            return false;
        });
    }

    /**
     * Plays the registry sound at pos in category class_3419.field_15248 and adds one note
     * particle. When the sound id is not in the registry nothing happens, not even the boss music
     * clean-up.
     */
    private record AudioScheduledEffect(class_3218 world, class_243 pos, long triggerTime,
                                        class_2960 soundId, float volume, float pitch,
                                        UUID pokemonUuid, boolean isBossMusic) implements ScheduledEffect {
        @Override
        public void execute() {
            class_3414 soundEvent = class_7923.field_41172.method_10223(soundId);
            if (soundEvent != null) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, soundEvent, class_3419.field_15248, volume, pitch);
                // Note particle colored by pitch
                double noteColor = (pitch - 0.5) * 24.0;
                noteColor = Math.max(0, Math.min(24, noteColor));
                world.method_14199(class_2398.field_11224, pos.field_1352, pos.field_1351 + 0.2, pos.field_1350, 0, noteColor / 24.0f, 0, 0, 1.0);
                // For boss music, call onPokemonRemoved after 3600 ticks (3 minutes)
                if (isBossMusic && pokemonUuid != null) {
                    long musicDuration = 3600; // 3 minutes
                    // Counted from the tick the audio plays, not from scheduling, so it ends 3600
                    // ticks plus the sticker delay after scheduleEffects ran.
                    long removalTime = world.method_8510() + musicDuration;
                    scheduledEffects.add(new ScheduledEffect() {
                        @Override
                        public class_3218 world() { return AudioScheduledEffect.this.world; }
                        @Override
                        public long triggerTime() { return removalTime; }
                        @Override
                        public void execute() {
                            // This clears everything tracked for the Pokemon, so its jukebox and
                            // effect marks also end when the boss track's time is up.
                            onPokemonRemoved(pokemonUuid);
                        }
                    });
                }
            }
        }
    }

    /**
     * Picks the particle for a particle sticker: fixed ones for the party, smoke and fire paths
     * listed, otherwise the sticker's particle id mapped onto this mod's particles, and
     * GENERIC_BURST when the id is null or unknown. "fire_seal_b" has no fixed particle and goes
     * through the id.
     */
    public static class_2394 getParticleForSticker(String stickerPath, class_2960 particleId) {
        // Fixed particles for party, smoke and fire seal stickers
        if (stickerPath.equals("party_seal_a")) {
            return ModParticles.CONFETTI;
        } else if (stickerPath.equals("party_seal_b")) {
            return ModParticles.CONFETTI_B;
        } else if (stickerPath.equals("party_seal_c")) {
            return ModParticles.CONFETTI_C;
        } else if (stickerPath.equals("smoke_seal_a") || stickerPath.equals("smoke_seal_c")) {
            return class_2398.field_17430;
        } else if (stickerPath.equals("smoke_seal_b") || stickerPath.equals("smoke_seal_d")) {
            return class_2398.field_11237;
        } else if (stickerPath.equals("fire_seal_a")) {
            return class_2398.field_11240;
        } else if (stickerPath.equals("fire_seal_c") || stickerPath.equals("fire_seal_d")) {
            return class_2398.field_22246;
        } else if (particleId != null) {
            // Particles from the ball_stickers namespace
            if (particleId.method_12836().equals("ball_stickers")) {
                // Ids in the ball_stickers namespace are matched by path; any unlisted path gives
                // GENERIC_BURST.
                return switch (particleId.method_12832()) {
                    case "leaf" -> ModParticles.LEAF;
                    case "cherry_leaf" -> ModParticles.CHERRY_LEAF;
                    case "cherry_leaf_pink" -> ModParticles.CHERRY_LEAF_PINK;
                    case "cherry_leaf_purple" -> ModParticles.CHERRY_LEAF_PURPLE;
                    case "cherry_leaf_orange" -> ModParticles.CHERRY_LEAF_ORANGE;
                    case "snowflake" -> ModParticles.SNOWFLAKE;
                    case "spark" -> ModParticles.SPARK;
                    case "spark_green" -> ModParticles.SPARK_GREEN;
                    case "spark_blue" -> ModParticles.SPARK_BLUE;
                    case "rock" -> ModParticles.ROCK;
                    case "confetti" -> ModParticles.CONFETTI;
                    case "confetti_b" -> ModParticles.CONFETTI_B;
                    case "confetti_c" -> ModParticles.CONFETTI_C;
                    case "heart_a" -> ModParticles.HEART_A;
                    case "heart_b" -> ModParticles.HEART_B;
                    case "heart_c" -> ModParticles.HEART_C;
                    case "heart_d" -> ModParticles.HEART_D;
                    case "heart_e" -> ModParticles.HEART_E;
                    case "heart_f" -> ModParticles.HEART_F;
                    case "star_a" -> ModParticles.STAR_A;
                    case "star_b" -> ModParticles.STAR_B;
                    case "star_c" -> ModParticles.STAR_C;
                    case "star_d" -> ModParticles.STAR_D;
                    case "star_e" -> ModParticles.STAR_E;
                            case "star_f" -> ModParticles.STAR_F;
                    case "heart_float" -> ModParticles.HEART_FLOAT;
                    case "flame_flicker" -> ModParticles.FLAME_FLICKER;
                    case "bubble_wobble" -> ModParticles.BUBBLE_WOBBLE;
                    case "smoke_rise" -> ModParticles.SMOKE_RISE;
                    case "spark_zap" -> ModParticles.SPARK_ZAP;
                    case "star_twirl" -> ModParticles.STAR_TWIRL;
                    case "petal_drift" -> ModParticles.PETAL_DRIFT;
                    case "confetti_flutter" -> ModParticles.CONFETTI_FLUTTER;
                    case "drop_cascade" -> ModParticles.DROP_CASCADE;
                    case "generic_burst" -> ModParticles.GENERIC_BURST;
                    case "sparkle_twinkle" -> ModParticles.SPARKLE_TWINKLE;
                    case "coin" -> ModParticles.COIN;
                    case "bubble_blue" -> ModParticles.BUBBLE_BLUE;
                    case "bubble_purple" -> ModParticles.BUBBLE_PURPLE;
                    case "bubble_blue_small" -> ModParticles.BUBBLE_BLUE_SMALL;
                    case "bubble_purple_small" -> ModParticles.BUBBLE_PURPLE_SMALL;
                    case "line_white" -> ModParticles.LINE_WHITE;
                    case "line_yellow" -> ModParticles.LINE_YELLOW;
                    case "line_black" -> ModParticles.LINE_BLACK;
                    case "line_blue" -> ModParticles.LINE_BLUE;
                    default -> ModParticles.GENERIC_BURST;
                };
            }

            // Vanilla particles mapped to custom particles
            return switch (particleId.method_12832()) {
                case "heart" -> ModParticles.HEART_FLOAT;
                case "flame", "soul_fire_flame" -> ModParticles.FLAME_FLICKER;
                case "bubble", "bubble_pop" -> ModParticles.BUBBLE_WOBBLE;
                case "smoke", "large_smoke", "campfire_cosy_smoke" -> ModParticles.SMOKE_RISE;
                case "electric_spark" -> ModParticles.SPARK_ZAP;
                case "crit", "enchanted_hit", "end_rod" -> ModParticles.STAR_TWIRL;
                case "cherry_leaves", "composter" -> ModParticles.PETAL_DRIFT;
                case "totem_of_undying" -> ModParticles.CONFETTI_FLUTTER;
                case "rain", "dripping_water" -> ModParticles.DROP_CASCADE;
                case "explosion" -> ModParticles.GENERIC_BURST;
                default -> ModParticles.GENERIC_BURST;
            };
        }
        return ModParticles.GENERIC_BURST;
    }

    /**
     * Spawns a clickable fake jukebox near pos that lives as long as the disc's song, plays the
     * song, registers the jukebox for the Pokemon, and queues note particles above it for the
     * song's length.
     */
    private record MusicboxScheduledEffect(class_3218 world, class_243 pos, long triggerTime,
                                           class_1799 discStack, UUID pokemonUuid) implements ScheduledEffect {
        @Override
        public void execute() {
            Random random = new Random();
            class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                    (int) Math.floor(pos.field_1350));

            // Look up to 5 blocks down for a solid floor
            class_2338 groundPos = centerPos;
            // Same search as shadow rising: pos and up to 5 blocks below, falling back to pos's
            // block when nothing passes.
            for (int dy = 0; dy <= 5; dy++) {
                class_2338 checkPos = centerPos.method_10087(dy);
                if (world.method_8320(checkPos).method_26212(world, checkPos)) {
                    groundPos = checkPos.method_10084();
                    break;
                }
            }
            double groundY = groundPos.method_10264();

            // Place the jukebox 2 to 4 blocks away at a random angle
            double angle = random.nextDouble() * Math.PI * 2.0;
            // A random direction at 2 to 4 blocks horizontally from pos itself; only the height
            // comes from the ground search.
            double distance = 2.0 + random.nextDouble() * 2.0;
            double jukeboxX = pos.field_1352 + Math.cos(angle) * distance;
            double jukeboxZ = pos.field_1350 + Math.sin(angle) * distance;

            // Lifetime follows the song length, 200 ticks if the disc has no song
            int songDuration = 200;
            class_9792 jukeboxComponent = discStack.method_57824(class_9334.field_52175);
            if (jukeboxComponent != null) {
                class_9791<class_9793> songPair = jukeboxComponent.comp_2833();
                Optional<class_6880<class_9793>> entryOptional = songPair.method_60739(world.method_30349());
                if (entryOptional.isPresent()) {
                    class_9793 song = entryOptional.get().comp_349();
                    float lengthSeconds = song.comp_2837();
                    // Seconds times 20 ticks, truncated: 185.0 s gives 3700 ticks and 2.99 s gives
                    // 59.
                    songDuration = (int) (lengthSeconds * 20.0F);
                }
            }

            // The jukebox sits 0.2 above the ground, while the sound and the stored stop position
            // use the ground height itself.
            double jukeboxY = groundY + 0.2;
            FakeBlockEntity fakeJukebox = new FakeBlockEntity(world, jukeboxX, jukeboxY, jukeboxZ,
                    class_2246.field_10223.method_9564(), null, "grow");
            // Uses the same duration as the note loop below, so the jukebox and its notes last
            // equally long.
            fakeJukebox.setLifetime(songDuration);
            fakeJukebox.setClickable(true);
            fakeJukebox.setAssociatedPokemon(pokemonUuid);
            world.method_8649(fakeJukebox);

            if (jukeboxComponent != null) {
                class_9791<class_9793> songPair = jukeboxComponent.comp_2833();
                Optional<class_6880<class_9793>> entryOptional = songPair.method_60739(world.method_30349());
                entryOptional.ifPresent(entry -> {
                    class_3414 sound = entry.comp_349().comp_2835().comp_349();
                    // Played at volume 4.0 in category class_3419.field_15247, the one
                    // stopJukeboxSound sends its stop packet for.
                    world.method_43128(null, jukeboxX, groundY, jukeboxZ, sound, class_3419.field_15247, 4.0F, 1.0F);
                    if (pokemonUuid != null) {
                        // The sound's registry id is what stopJukeboxSound puts in its packet.
                        class_2960 soundId = class_7923.field_41172.method_10221(sound);
                        registerJukeboxSound(pokemonUuid, world, soundId,
                                new class_243(jukeboxX, groundY, jukeboxZ), fakeJukebox);
                    }
                });
            } else {
                // With no jukebox component a fixed sound plays at volume 1.0 and the registration
                // has no sound id, so a later stop only discards the entity.
                world.method_43128(null, jukeboxX, groundY, jukeboxZ, class_3417.field_15114.comp_349(),
                        class_3419.field_15247, 1.0F, 1.0F);
                if (pokemonUuid != null) {
                    registerJukeboxSound(pokemonUuid, world, null,
                            new class_243(jukeboxX, groundY, jukeboxZ), fakeJukebox);
                }
            }

            // Note particles above the jukebox every 5 ticks while the song plays
            long currentTime = world.method_8510();
            // One note every 5 ticks: a 200-tick song queues 40 entries at offsets 0, 5, up to
            // 195.
            for (int t = 0; t < songDuration; t += 5) {
                int tick = t;
                scheduledEffects.add(new ScheduledEffect() {
                    @Override
                    public class_3218 world() { return MusicboxScheduledEffect.this.world; }
                    @Override
                    public long triggerTime() { return currentTime + tick; }
                    @Override
                    public void execute() {
                        // The notes stop with the jukebox: at the song's end, or once it is broken
                        // or its Pokemon leaves.
                        if (fakeJukebox.method_31481()) {
                            return;
                        }
                        Random r = new Random();
                        double noteAngle = r.nextDouble() * Math.PI * 2.0;
                        double noteX = jukeboxX + Math.cos(noteAngle) * 0.3;
                        double noteZ = jukeboxZ + Math.sin(noteAngle) * 0.3;
                        // The note spawns 0.3 blocks from the jukebox center at a random angle and
                        // 1 block above it, with a last argument drawn between 0 and 1 per note.
                        MusicboxScheduledEffect.this.world.method_14199(class_2398.field_11224, noteX, jukeboxY + 1.0,
                                noteZ, 1, 0.1, 0.3, 0.1, r.nextDouble());
                    }
                });
            }
        }
    }
}
