package solberel.ball_stickers.effect;
import solberel.ball_stickers.entity.FakeBlockEntity;
import solberel.ball_stickers.network.SpawnItemParticlePayload;
import solberel.ball_stickers.registry.ModParticles;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.class_9791;
import net.minecraft.class_9792;
import net.minecraft.class_9793;

public class EffectScheduler {
    /**
     * Shared by every effect type and by effects that schedule follow-up effects from inside
     * execute(), so it must stay safe to add to while it is being drained; a concurrent queue
     * allows that.
     */
    private static final ConcurrentLinkedQueue<ScheduledEffect> scheduledEffects = new ConcurrentLinkedQueue<>();
    private static final Random random = new Random();

    /**
     * An effect runs once its world's time reaches triggerTime(); world() says which world's clock
     * that time is measured against.
     */
    private interface ScheduledEffect {
        net.minecraft.class_3218 world();
        long triggerTime();
        void execute();
    }

    private record AudioScheduledEffect(net.minecraft.class_3218 world, net.minecraft.class_243 pos, long triggerTime,
                                        net.minecraft.class_2960 soundId, float volume, float pitch,
                                        java.util.UUID pokemonUuid, boolean isBossMusic) implements ScheduledEffect {
        @Override
        public void execute() {
            net.minecraft.class_3414 soundEvent = net.minecraft.class_7923.field_41172.method_10223(soundId);
            if (soundEvent != null) {
                world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, soundEvent, net.minecraft.class_3419.field_15248, volume, pitch);
                // Note particle colored by pitch
                double noteColor = (pitch - 0.5) * 24.0;
                noteColor = Math.max(0, Math.min(24, noteColor));
                // With a count of 0 the offset arguments act as a direction, and note particles
                // use the first one as their colour, so noteColor/24 stays in 0..1.
                world.method_14199(net.minecraft.class_2398.field_11224, pos.field_1352, pos.field_1351 + 0.2, pos.field_1350, 0, noteColor / 24.0f, 0, 0, 1.0);
                // For boss music, call onPokemonRemoved after 3600 ticks (3 minutes)
                if (isBossMusic && pokemonUuid != null) {
                    long musicDuration = 3600; // 3 minutes
                    // Removal is counted from the moment the music starts, not from when the
                    // effect was queued.
                    long removalTime = world.method_8510() + musicDuration;
                    // Queued from inside execute(), so the removal runs on a later pass and never
                    // in the same tick as the music.
                    scheduledEffects.add(new ScheduledEffect() {
                        @Override
                        public net.minecraft.class_3218 world() { return AudioScheduledEffect.this.world; }
                        @Override
                        public long triggerTime() { return removalTime; }
                        @Override
                        public void execute() {
                            onPokemonRemoved(pokemonUuid);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sticker paths take priority over particleId; a null particleId with an unknown path, or any
     * unknown id, falls back to GENERIC_BURST, so the result is never null.
     */
    public static net.minecraft.class_2394 getParticleForSticker(String stickerPath, net.minecraft.class_2960 particleId) {
        // Fixed particles for party, smoke and fire seal stickers
        if (stickerPath.equals("party_seal_a")) {
            return ModParticles.CONFETTI;
        } else if (stickerPath.equals("party_seal_b")) {
            return ModParticles.CONFETTI_B;
        } else if (stickerPath.equals("party_seal_c")) {
            return ModParticles.CONFETTI_C;
        } else if (stickerPath.equals("smoke_seal_a") || stickerPath.equals("smoke_seal_c")) {
            return net.minecraft.class_2398.field_17430;
        } else if (stickerPath.equals("smoke_seal_b") || stickerPath.equals("smoke_seal_d")) {
            return net.minecraft.class_2398.field_11237;
        } else if (stickerPath.equals("fire_seal_a")) {
            return net.minecraft.class_2398.field_11240;
        } else if (stickerPath.equals("fire_seal_c") || stickerPath.equals("fire_seal_d")) {
            return net.minecraft.class_2398.field_22246;
        } else if (particleId != null) {
            // Particles from the ball_stickers namespace
            if (particleId.method_12836().equals("ball_stickers")) {
                // Every name in this namespace must have a case here; unknown ones get
                // GENERIC_BURST instead of failing.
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

    private record FrameScheduledEffect(net.minecraft.class_3218 world, net.minecraft.class_243 pos, long triggerTime,
                                         net.minecraft.class_1799 framedItem, int count, float spread, float velocity) implements ScheduledEffect {
        @Override
        public void execute() {
            // An empty framed item has nothing to draw, so no packet is sent at all.
            if (framedItem.method_7960()) return;

            // Only the Y velocity is set, at half the given velocity; the spread field is not part
            // of the payload.
            SpawnItemParticlePayload payload = new SpawnItemParticlePayload(
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0, velocity * 0.5, 0,
                    framedItem, count
            );

            // Casting to int truncates toward zero, so negative coordinates round up, one block
            // off from Math.floor; it only picks whose tracking list is used.
            net.minecraft.class_2338 blockPos = new net.minecraft.class_2338((int)pos.field_1352, (int)pos.field_1351, (int)pos.field_1350);
            // Sent only to players tracking that block, so players out of range get no packet.
            for (net.minecraft.class_3222 player : net.fabricmc.fabric.api.networking.v1.PlayerLookup.tracking(world, blockPos)) {
                net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, payload);
            }
        }
    }

    private record MusicboxScheduledEffect(class_3218 world, class_243 pos, long triggerTime,
                                           class_1799 discStack, UUID pokemonUuid) implements ScheduledEffect {
        @Override
        public void execute() {
            Random random = new Random();
            class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                    (int) Math.floor(pos.field_1350));

            // Look up to 5 blocks down for a solid floor
            class_2338 groundPos = centerPos;
            // Checks the centre block and up to 5 below it; if none has a full top face, groundPos
            // stays at centerPos.
            for (int dy = 0; dy <= 5; dy++) {
                class_2338 checkPos = centerPos.method_10087(dy);
                if (world.method_8320(checkPos).method_26212(world, checkPos)) {
                    // The jukebox stands on the block above the solid one.
                    groundPos = checkPos.method_10084();
                    break;
                }
            }
            double groundY = groundPos.method_10264();

            // Place the jukebox 2 to 4 blocks away at a random angle
            double angle = random.nextDouble() * Math.PI * 2.0;
            // Distance is uniform in [2, 4), so the jukebox never overlaps the centre.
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
                    // Song length in seconds turned into ticks at 20 per second, e.g. 185.5 s
                    // gives 3710 ticks; a disc with no song in this world's registry keeps the
                    // 200-tick default.
                    songDuration = (int) (lengthSeconds * 20.0F);
                }
            }
            int finalSongDuration = songDuration;

            // The 0.2 lift is applied only to the entity; sounds and the registered position use
            // the unlifted groundY.
            double jukeboxY = groundY + 0.2;
            FakeBlockEntity fakeJukebox = new FakeBlockEntity(world, jukeboxX, jukeboxY, jukeboxZ,
                    class_2246.field_10223.method_9564(), null, "grow");
            // The jukebox lives only as long as the song, so the fake block disappears when the
            // music ends.
            fakeJukebox.setLifetime(finalSongDuration);
            fakeJukebox.setClickable(true);
            fakeJukebox.setAssociatedPokemon(pokemonUuid);
            // The entity is spawned before its sound is registered, so registerJukeboxSound always
            // gets a live jukebox.
            world.method_8649(fakeJukebox);

            if (jukeboxComponent != null) {
                class_9791<class_9793> songPair = jukeboxComponent.comp_2833();
                // Resolved a second time against the same registry, so it gives the same result as
                // the lookup used for the duration.
                Optional<class_6880<class_9793>> entryOptional = songPair.method_60739(world.method_30349());
                entryOptional.ifPresent(entry -> {
                    class_3414 sound = entry.comp_349().comp_2835().comp_349();
                    // Volume 4.0 makes the song audible far beyond the normal sound range.
                    world.method_43128(null, jukeboxX, groundY, jukeboxZ, sound, class_3419.field_15247, 4.0F, 1.0F);
                    if (pokemonUuid != null) {
                        class_2960 soundId = class_7923.field_41172.method_10221(sound);
                        registerJukeboxSound(pokemonUuid, world, soundId,
                                new class_243(jukeboxX, groundY, jukeboxZ), fakeJukebox);
                    }
                });
            } else {
                // A disc with no jukebox data plays a fallback sound at normal volume and
                // registers a null sound id.
                world.method_43128(null, jukeboxX, groundY, jukeboxZ, class_3417.field_15114.comp_349(),
                        class_3419.field_15247, 1.0F, 1.0F);
                if (pokemonUuid != null) {
                    registerJukeboxSound(pokemonUuid, world, null,
                            new class_243(jukeboxX, groundY, jukeboxZ), fakeJukebox);
                }
            }

            // Note particles above the jukebox every 5 ticks while the song plays
            long currentTime = world.method_8510();
            // One particle effect every 5 ticks over the song, e.g. 200 ticks queues 40 entries,
            // all at once, up front.
            for (int t = 0; t < finalSongDuration; t += 5) {
                int tick = t;
                scheduledEffects.add(new ScheduledEffect() {
                    @Override
                    public class_3218 world() { return MusicboxScheduledEffect.this.world; }
                    @Override
                    public long triggerTime() { return currentTime + tick; }
                    @Override
                    public void execute() {
                        Random r = new Random();
                        double noteAngle = r.nextDouble() * Math.PI * 2.0;
                        double noteX = jukeboxX + Math.cos(noteAngle) * 0.3;
                        double noteZ = jukeboxZ + Math.sin(noteAngle) * 0.3;
                        // The last argument is the particle speed, random in [0, 1).
                        MusicboxScheduledEffect.this.world.method_14199(class_2398.field_11224, noteX, jukeboxY + 1.0,
                                noteZ, 1, 0.1, 0.3, 0.1, r.nextDouble());
                    }
                });
            }
        }
    }
}
