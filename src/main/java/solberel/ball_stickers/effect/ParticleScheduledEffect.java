package solberel.ball_stickers.effect;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.entity.DoublePokemonEntity;
import solberel.ball_stickers.entity.DragonlightEntity;
import solberel.ball_stickers.entity.EarthquakeBlockEntity;
import solberel.ball_stickers.entity.FakeBlockEntity;
import solberel.ball_stickers.entity.FakeCreeperEntity;
import solberel.ball_stickers.entity.FallingSwordEntity;
import solberel.ball_stickers.entity.FloatingBlockEntity;
import solberel.ball_stickers.entity.GolemBuildEntity;
import solberel.ball_stickers.entity.InfernoBlockEntity;
import solberel.ball_stickers.entity.InkProjectileEntity;
import solberel.ball_stickers.entity.MagicCircleEntity;
import solberel.ball_stickers.entity.PokemonEggEntity;
import solberel.ball_stickers.entity.ShadowPoolEntity;
import solberel.ball_stickers.entity.SpotlightEntity;
import solberel.ball_stickers.entity.WhispEntity;
import solberel.ball_stickers.registry.ModParticles;
import solberel.ball_stickers.util.PokemonTypeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1671;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * A particle sticker's effect, queued by EffectScheduler at the sticker's grid position; it is
 * dropped from the queue when its Pokemon is removed, and so are the follow-up steps it queues.
 * execute() plays the sticker's behavior: a particle pattern shaped by the ball's preset, the mod's
 * effect entities, or an animation of the Pokemon.
 */
public record ParticleScheduledEffect(
        class_3218 world,
        class_243 pos,
        long triggerTime,
        class_2394 particle,
        int count,
        float spread,
        float velocity,
        EffectScheduler.ParticleBehavior behavior,
        String stickerPath,
        EffectScheduler.ParticlePreset preset,
        class_1799 framedItem,
        float playerYaw,
        float gridY,
        UUID pokemonUuid
) implements EffectScheduler.ScheduledEffect, EffectScheduler.PokemonBoundEffect {
    /**
     * The order sets starColors' colour sequence and the length sets its duration: 6 stars, 3
     * ticks apart, end at tick 15.
     */
    private static final class_2394[] STARS = {ModParticles.STAR_A, ModParticles.STAR_B, ModParticles.STAR_C,
            ModParticles.STAR_D, ModParticles.STAR_E, ModParticles.STAR_F};

    @Override
    public UUID getPokemonUuid() {
        return pokemonUuid;
    }

    @Override
    public void execute() {
        // Each case yields the tick, counted from now, of its last step.
        int end = switch (behavior) {
            case LETTER_POPUP -> burst(pos, particle, 1, 0.0, velocity + 0.05);
            case BURST_OUTWARD -> burstOutward();
            // count / 4 is integer division per wave; burst lifts 0 to 1. count 10 gives 2 per
            // wave, and 4 waves 5 apart end at tick 15.
            case CASCADE -> waves(pos, particle, 4, 5, count / 4, spread, velocity, -0.3);
            case SPARKLE -> waves(pos, particle, 5, 4, count / 5, spread, velocity * 0.5, 0.0);
            case HEART_SMALL_POP, FIRE_SMALL, STAR_FEW_POP -> burst(pos, particle, count, spread * 0.5, velocity);
            case HEART_BIG_POP -> burst(pos, particle, count, spread, velocity * 1.5);
            case HEART_FLOAT_GENTLE -> waves(pos, particle, 3, 8, count, spread, velocity * 0.5, 0.3);
            case HEART_FLOAT_HIGH -> waves(pos, particle, 4, 6, count, spread, velocity, 0.6);
            case STAR_MANY_BURST -> waves(pos, particle, 2, 3, count, spread, velocity * 1.5, 0.0);
            case STAR_COLOR_CHANGE -> starColors();
            case LINE_DIAGONAL -> lineDiagonal();
            case SMOKE_RISE -> waves(pos, particle, 3, 4, count / 3, spread, velocity, 0.4);
            case SMOKE_HEAVY -> waves(pos, particle, 3, 6, count, spread * 1.5, velocity * 0.5, 0.1);
            case ELECTRIC_UP -> waves(pos, particle, 3, 2, count, spread, velocity, 0.5);
            case ELECTRIC_DOWN -> waves(pos, particle, 3, 2, count, spread, velocity, -0.5);
            case BUBBLE_FEW, CONTINUOUS -> burst(pos, particle, count, spread, velocity * 0.5);
            case BUBBLE_MANY -> waves(pos, particle, 3, 4, count * 2, spread, velocity, 0.2);
            case FIRE_LARGE -> waves(pos, particle, 3, 3, count, spread, velocity, 0.2);
            case CONFETTI_BURST -> waves(pos, particle, 2, 5, count, spread, velocity * 2.0, 0.5);
            case FLORA_SHOWER -> waves(pos, particle, 4, 5, count / 2, spread, velocity, 0.0);
            case FLORA_DRIFT -> waves(pos, particle, 6, 8, count / 3, spread * 2.0, velocity * 0.5, 0.2);
            // Uses its own particle and 3 per wave, ignoring the sticker's particle and count.
            case MUSICBOX -> waves(pos, class_2398.field_11224, 4, 5, 3, spread, velocity, 0.3);
            case LIGHTNING -> lightning();
            case EARTHQUAKE -> earthquake();
            case SNOWMAN -> snowman();
            case SWORD_MARBLE -> swords();
            case NATURE -> cover(class_2246.field_10449, class_2246.field_10182, null, "sway", true, ModParticles.LEAF);
            case INFERNO -> inferno();
            case SHADOW_RISING -> shadowRising();
            case DOUBLES -> doubles();
            case SPOTLIGHT -> spotlight();
            case ENDER_PEARL -> enderPearl();
            case ICE_AGE -> cover(class_2246.field_10295, class_2246.field_10225, null, "grow", false, ModParticles.SNOWFLAKE);
            case SHRIEK -> shriek();
            case CHICKEN_JOCKEY -> chickenJockey();
            case INSCRIBED -> inscribed();
            // Placed from the Pokemon's feet with fixed numbers, so the sticker's spread and
            // velocity play no part.
            case ENCHANTED -> waves(feet().method_1031(0.0, 0.5, 0.0), particle, 4, 5, 6, 0.6, 0.05, 0.3);
            case NETHER -> cover(class_2246.field_10381, class_2246.field_10092, class_2246.field_10036, "burn", false,
                    class_2398.field_11240);
            case END -> cover(class_2246.field_10471, class_2246.field_10540, null, "idle", false, class_2398.field_11214);
            case METEOR -> meteor(class_2246.field_10092, class_2398.field_11240);
            case PURPLE_METEOR -> meteor(class_2246.field_10540, class_2398.field_22246);
            // Sculk, like the sounds, is looked up by its id
            case SCULK -> cover(class_7923.field_41175.method_10223(class_2960.method_60656("sculk")), null, null, "grow",
                    false, particle);
            case MIDAS -> cover(class_2246.field_10205, null, null, "grow", false, ModParticles.COIN);
            case GUST -> gust();
            case LIBRARY -> library();
            case BARREL -> barrel();
            case DRAGONLIGHT -> dragonlight();
            case AFFECTION -> affection();
            case MAGIC -> magic();
            case WHISP -> whisps();
            case TYPE_BLOCK -> typeBlocks();
            case GLOW_SQUID -> waves(feet().method_1031(0.0, 1.0, 0.0), ModParticles.SPARKLE_TWINKLE, 3, 5, 8, 1.0, 0.05, 0.5);
            case EGG_HATCH -> eggHatch();
            case FRONTFLIP -> flip(360.0F, 0.0F, 1.0F);
            case BACKFLIP -> flip(-360.0F, 0.0F, 1.0F);
            case JUMPSPIN -> flip(0.0F, 720.0F, 1.5F);
            case SIZE_ANIM -> sizeAnim();
            case SNOOZE -> snooze();
            case SQUID_INK -> squidInk();
        };
        // An entrance that hid the Pokemon, or that prepareShadowRisingPokemon,
        // prepareDragonlightPokemon or prepareSurpriseCreeperPokemon moved, ends by showing it again.
        boolean prepared = behavior == EffectScheduler.ParticleBehavior.SHADOW_RISING
                || behavior == EffectScheduler.ParticleBehavior.DRAGONLIGHT || stickerPath.equals("suprise_creeper_seal");
        // The path must match this string exactly, as spelled, or the creeper entrance never
        // reveals the Pokemon.
        if (prepared || EffectScheduler.isSpawnAnimationSticker(stickerPath)) {
            // Waits for the last step so the Pokemon shows as the entrance ends; an end of 0
            // reveals at once.
            later(end, () -> reveal(prepared));
        }
    }

    /**
     * A follow-up step of this effect; bound to the same Pokemon, so a recall or faint drops it too.
     */
    private record Step(class_3218 world, long triggerTime, UUID pokemonUuid, Runnable step)
            implements EffectScheduler.ScheduledEffect, EffectScheduler.PokemonBoundEffect {
        @Override
        public UUID getPokemonUuid() {
            return pokemonUuid;
        }

        @Override
        public void execute() {
            step.run();
        }
    }

    /**
     * Runs the step now when ticks is 0 or less, else queues it; returns ticks.
     */
    private int later(int ticks, Runnable step) {
        // Zero or negative delays run before execute returns; queued steps fire at the world time
        // plus ticks.
        if (ticks <= 0) {
            step.run();
        } else {
            EffectScheduler.scheduledEffects.add(new Step(world, world.method_8510() + ticks, pokemonUuid, step));
        }
        return ticks;
    }

    /**
     * The height the ball opened at, the Pokemon's feet: the effect position less its grid row
     * offset.
     */
    private double baseY() {
        // pos sits 1 block above the feet less gridY. Feet at 64 with gridY 0.25 give pos.y 64.75,
        // and 64.75 - 1 + 0.25 = 64.
        return pos.field_1351 - 1.0 + gridY;
    }

    private PokemonEntity pokemon() {
        // Null when no uuid is set or the uuid names no PokemonEntity in this world, so every
        // caller checks or tolerates null.
        return pokemonUuid != null && world.method_14190(pokemonUuid) instanceof PokemonEntity p ? p : null;
    }

    /**
     * Where the Pokemon stands at ball height, or the sticker's spot at that height without one.
     */
    private class_243 feet() {
        PokemonEntity p = pokemon();
        // Always at ball height, not the Pokemon's own y, so a Pokemon moved below ground still
        // yields ground-level effects.
        return p != null ? new class_243(p.method_23317(), baseY(), p.method_23321())
                : new class_243(pos.field_1352, baseY(), pos.field_1350);
    }

    /**
     * The horizontal unit vector to the player's right, as the grid's columns run.
     */
    private class_243 right() {
        // At yaw 0, right is (-1, 0, 0) and forward (0, 0, 1); both stay level and unit length.
        double yaw = Math.toRadians(playerYaw);
        return new class_243(-Math.cos(yaw), 0.0, -Math.sin(yaw));
    }

    /**
     * The horizontal unit vector the player looks along.
     */
    private class_243 forward() {
        double yaw = Math.toRadians(playerYaw);
        return new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    private static class_243 lerp(class_243 from, class_243 to, double delta) {
        // Computes from + (to - from) * delta: 0 gives from, 1 gives to, 0.5 the midpoint.
        return from.method_1019(to.method_1019(from.method_1021(-1.0)).method_1021(delta));
    }

    private void spawn(class_2394 type, double x, double y, double z, double dx, double dy, double dz, double speed) {
        // With a count of 0 the offsets are the particle's direction, scaled by speed.
        world.method_14199(type, x, y, z, 0, dx, dy, dz, speed);
    }

    private void sound(class_243 at, String id, float volume) {
        world.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
                class_7923.field_41172.method_10223(class_2960.method_60656(id)), class_3419.field_15248, volume, 1.0F);
    }

    /**
     * Spawns n particles (at least one) around the point, placed and moving as the ball's preset
     * shapes them; radius is their reach and speed their motion. Returns 0.
     */
    private int burst(class_243 at, class_2394 type, int n, double radius, double speed) {
        // Counts divided down to 0, such as count / 4 with count 3, still show one particle.
        n = Math.max(1, n);
        for (int i = 0; i < n; i++) {
            // A random unit direction (dx, dy, dz)
            double angle = EffectScheduler.random.nextDouble() * Math.PI * 2.0;
            // A uniform height in [-1, 1] with a uniform angle spreads directions evenly over the
            // sphere. For example, dy 0.6 leaves a horizontal length of 0.8.
            double dy = EffectScheduler.random.nextDouble() * 2.0 - 1.0;
            double dx = Math.cos(angle) * Math.sqrt(1.0 - dy * dy);
            double dz = Math.sin(angle) * Math.sqrt(1.0 - dy * dy);
            double x = at.field_1352;
            double y = at.field_1351;
            double z = at.field_1350;
            switch (preset) {
                // On a shell of the radius, drifting outward
                case SPHERE -> spawn(type, x + dx * radius, y + dy * radius, z + dz * radius, dx, dy, dz, speed * 0.3);
                // From the point, thrown up and a little outward
                case FOUNTAIN -> spawn(type, x, y, z, dx * 0.3, 1.0, dz * 0.3, speed * 1.5);
                // From 2.5 blocks above, falling
                case RAIN -> spawn(type, x + dx * radius, y + 2.5, z + dz * radius, 0.0, -1.0, 0.0, speed);
                // From the ground at ball height, rising
                case GROUND_UP -> spawn(type, x + dx * radius, baseY(), z + dz * radius, 0.0, 1.0, 0.0, speed);
                // Two turns of a helix two blocks high, each particle moving along it
                case SPIRAL -> {
                    // turn runs over [0, 1), so a covers 0 to 4π, two turns, and y climbs from 1
                    // below the point to 1 above. The motion is tangent to the circle.
                    double turn = (double) i / n;
                    double a = turn * Math.PI * 4.0;
                    spawn(type, x + Math.cos(a) * radius, y - 1.0 + turn * 2.0, z + Math.sin(a) * radius,
                            -Math.sin(a), 0.3, Math.cos(a), speed);
                }
                // From the point, flung out fast in every direction
                case EXPLOSION -> spawn(type, x, y, z, dx, dy, dz, speed * 2.0);
            }
        }
        return 0;
    }

    /**
     * Bursts the given number of times, gap ticks apart, each one lift blocks above the last.
     */
    private int waves(class_243 at, class_2394 type, int times, int gap, int n, double radius, double speed,
            double lift) {
        // Wave i starts lift * i blocks higher (lower when lift is negative). from is a fresh
        // local per wave so each lambda keeps its own height.
        for (int i = 0; i < times; i++) {
            class_243 from = at.method_1031(0.0, lift * i, 0.0);
            later(i * gap, () -> burst(from, type, n, radius, speed));
        }
        // The first wave runs at once. For example, 4 waves 5 apart fire at 0, 5, 10 and 15, and
        // 15 is returned.
        return (times - 1) * gap;
    }

    /**
     * n particles on a level circle, moving outward at speed (inward when it is negative).
     */
    private void ring(class_243 at, class_2394 type, int n, double radius, double speed) {
        for (int i = 0; i < n; i++) {
            // Even spacing; n of 0 spawns nothing and never divides.
            double a = i * Math.PI * 2.0 / n;
            spawn(type, at.field_1352 + Math.cos(a) * radius, at.field_1351, at.field_1350 + Math.sin(a) * radius,
                    Math.cos(a), 0.0, Math.sin(a), speed);
        }
    }

    /**
     * Runs the action for n block cells (at least one) at ball height around the spot, nearest
     * first, each square ring gap ticks after the one inside it; returns the last ring's tick.
     */
    private int rings(int n, int gap, Consumer<class_243> action) {
        n = Math.max(1, n);
        // Snapped to the centre of the block column so cells line up with blocks.
        double cx = Math.floor(pos.field_1352) + 0.5;
        double cz = Math.floor(pos.field_1350) + 0.5;
        int placed = 0;
        int ring = 0;
        // Ring r holds the cells at Chebyshev distance r: 1, then 8, then 16. The count check
        // stops after n cells, even part way through a ring.
        for (; placed < n; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == ring && placed++ < n) {
                        class_243 cell = new class_243(cx + dx, baseY(), cz + dz);
                        // Every cell of a ring fires on the same tick, ring * gap.
                        later(ring * gap, () -> action.accept(cell));
                    }
                }
            }
        }
        // The loop exits one ring past the last used. For n 10, rings 0, 1 and one cell of 2 are
        // used, ring ends at 3, and 2 * gap is returned.
        return (ring - 1) * gap;
    }

    /**
     * The burst; the firework seal also launches its framed rocket, and the golem, beacon and
     * creeper seals play their entrances.
     */
    private int burstOutward() {
        burst(pos, particle, count, spread, velocity);
        // Only with a framed rocket; a copy of the stack flies, so framedItem itself is not handed
        // to the entity.
        if (stickerPath.equals("firework_seal") && !framedItem.method_7960()) {
            world.method_8649(new class_1671(world, pos.field_1352, baseY(), pos.field_1350, framedItem.method_7972()));
        } else if (stickerPath.equals("golem_seal")) {
            // These entrances return their length so reveal waits for them; the firework and plain
            // burst return 0.
            return golem();
        } else if (stickerPath.equals("beacon_seal")) {
            return beacon();
        } else if (stickerPath.equals("suprise_creeper_seal")) {
            return creeper();
        }
        return 0;
    }

    private int starColors() {
        // One burst per star colour, 3 ticks apart
        for (int i = 0; i < STARS.length; i++) {
            class_2394 star = STARS[i];
            // star is a per-iteration copy for the lambda; each burst uses half the count.
            later(i * 3, () -> burst(pos, star, count / 2, spread, velocity));
        }
        return (STARS.length - 1) * 3;
    }

    private int lineDiagonal() {
        // Evenly spaced from upper left to lower right across the player's view, spread from the
        // spot each way; line particles ignore motion.
        class_243 right = right();
        for (int i = 0; i < count; i++) {
            // t runs from -1 to 1. count 5 gives -1, -0.5, 0, 0.5, 1, and a single particle sits
            // at the spot. Negative t is left and up.
            double t = count == 1 ? 0.0 : i * 2.0 / (count - 1) - 1.0;
            spawn(particle, pos.field_1352 + right.field_1352 * t * spread, pos.field_1351 - t * spread,
                    pos.field_1350 + right.field_1350 * t * spread, 0.0, 0.0, 0.0, 0.0);
        }
        return 0;
    }

    private int lightning() {
        // A jagged bolt of sparks from 12 blocks up down to the ground, then thunder and a spray of
        // sparks where it strikes
        double x = pos.field_1352;
        double z = pos.field_1350;
        // 25 points 0.5 apart, from 12 up to ground level at i = 24. Each wanders up to 0.2 on x
        // and z, and the strike lands where the walk ends.
        for (int i = 0; i <= 24; i++) {
            x += (EffectScheduler.random.nextDouble() - 0.5) * 0.4;
            z += (EffectScheduler.random.nextDouble() - 0.5) * 0.4;
            spawn(ModParticles.SPARK_ZAP, x, baseY() + 12.0 - i * 0.5, z, 0.0, 0.0, 0.0, 0.0);
        }
        class_243 strike = new class_243(x, baseY(), z);
        sound(strike, "entity.lightning_bolt.thunder", 2.0F);
        return burst(strike, ModParticles.SPARK, 12, 0.5, 0.3);
    }

    private int earthquake() {
        // The ground breaks up ring by ring outward from the spot; each cell throws up a tumbling
        // fragment of the block under it and rock dust.
        return rings(count, 4, cell -> {
            // The block one below the cell's floor, so the fragment copies the ground it breaks
            // from.
            class_2338 below = new class_2338(class_3532.method_15357(cell.field_1352),
                    class_3532.method_15357(cell.field_1351) - 1, class_3532.method_15357(cell.field_1350));
            EarthquakeBlockEntity fragment = new EarthquakeBlockEntity(world, cell.field_1352, cell.field_1351,
                    cell.field_1350, world.method_8320(below));
            double dx = cell.field_1352 - pos.field_1352;
            double dz = cell.field_1350 - pos.field_1350;
            // Normalises the outward push to velocity. The floor of 1 keeps the centre cell, whose
            // offset can be near zero, from a huge or undefined push, so cells within a block move
            // slower.
            double length = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
            fragment.method_18800(dx / length * velocity, 0.3 + EffectScheduler.random.nextDouble() * 0.2,
                    dz / length * velocity);
            world.method_8649(fragment);
            burst(cell, ModParticles.ROCK, 3, 0.3, 0.15);
        });
    }

    private int snowman() {
        // Two snow blocks and a carved pumpkin stack up into a snow golem, 5 ticks apart, while snow
        // falls around it
        class_2680[] body = {class_2246.field_10491.method_9564(), class_2246.field_10491.method_9564(),
                class_2246.field_10147.method_9564()};
        double x = Math.floor(pos.field_1352) + 0.5;
        double z = Math.floor(pos.field_1350) + 0.5;
        for (int i = 0; i < body.length; i++) {
            // A final copy of i for the lambda.
            int height = i;
            later(i * 5, () -> {
                FakeBlockEntity block = new FakeBlockEntity(world, x, baseY() + height, z, body[height], null, "grow");
                block.setLifetime(100);
                world.method_8649(block);
            });
        }
        // Snow starts 3 up, above the finished head, and its four waves end at tick 15, after the
        // pumpkin at 10.
        return waves(new class_243(x, baseY() + 3.0, z), particle, 4, 5, count, spread, velocity, 0.0);
    }

    private int swords() {
        // Swords of random kinds fall from 10 to 14 blocks up onto a disc of a fifth of the spread,
        // one every 2 ticks; each sticks in the ground or lies flat
        double radius = spread / 5.0;
        for (int i = 0; i < count; i++) {
            double a = EffectScheduler.random.nextDouble() * Math.PI * 2.0;
            // sqrt of a uniform value spreads swords evenly over the disc's area instead of
            // bunching at the centre.
            double r = Math.sqrt(EffectScheduler.random.nextDouble()) * radius;
            class_243 from = new class_243(pos.field_1352 + Math.cos(a) * r,
                    baseY() + 10.0 + EffectScheduler.random.nextDouble() * 4.0, pos.field_1350 + Math.sin(a) * r);
            later(i * 2, () -> {
                FallingSwordEntity sword = new FallingSwordEntity(world, from.field_1352, from.field_1351, from.field_1350,
                        EffectScheduler.random.nextInt(FallingSwordEntity.SWORD_COUNT));
                sword.setCustomRotation(0.0F, EffectScheduler.random.nextFloat() * 360.0F, 0.0F);
                sword.setLifetime(200);
                world.method_8649(sword);
            });
        }
        // The last sword's tick. A count of 0 gives -2, which later() treats as now.
        return (count - 1) * 2;
    }

    private int cover(class_2248 first, class_2248 second, class_2248 overlay, String animation, boolean onTop,
            class_2394 type) {
        // One fake block per whole unit of spread, ring by ring outward from the spot, checkered
        // from the two states; it stands on the ground or, when not on top, replaces the ground
        // block in sight. Each lasts 10 seconds and puffs one particle.
        return rings((int) spread, 3, cell -> {
            // Cell centres end in .5 on x and z, so x + z is whole and its parity alternates
            // between neighbours.
            boolean even = Math.floorMod((int) Math.floor(cell.field_1352 + cell.field_1350), 2) == 0;
            class_2680 state = (even || second == null ? first : second).method_9564();
            // The fake block shows one block above where it stands, so y names the block shown.
            FakeBlockEntity block = new FakeBlockEntity(world, cell.field_1352, onTop ? cell.field_1351 : cell.field_1351 - 1.0,
                    cell.field_1350, state, overlay == null ? null : overlay.method_9564(), animation);
            block.setLifetime(200);
            world.method_8649(block);
            spawn(type, cell.field_1352, cell.field_1351 + 0.2, cell.field_1350, 0.0, 1.0, 0.0, 0.05);
        });
    }

    private int inferno() {
        // Magma or netherrack blocks, a third of them on fire, take the ground's place ring by ring
        // outward from the spot, one per whole unit of spread, for 10 seconds
        return rings((int) spread, 3, cell -> {
            // The block sits one block below the y it is given, in the ground.
            InfernoBlockEntity block = new InfernoBlockEntity(world, cell.field_1352, cell.field_1351, cell.field_1350,
                    EffectScheduler.random.nextBoolean(), EffectScheduler.random.nextInt(3) == 0);
            block.setLifetime(200);
            world.method_8649(block);
            spawn(ModParticles.FLAME_FLICKER, cell.field_1352, cell.field_1351 + 0.2, cell.field_1350, 0.0, 1.0, 0.0, 0.05);
        });
    }

    private int shadowRising() {
        // A shadow pool of the spread's radius opens under the hidden Pokemon, which, once the pool
        // has spread, shows and rises out of the ground over the pool's rise time
        class_243 feet = feet();
        // The pool is lifted 0.01 above the feet.
        world.method_8649(new ShadowPoolEntity(world, feet.field_1352, feet.field_1351 + 0.01, feet.field_1350, spread));
        burst(feet, class_2398.field_11237, 10, spread / 2.0, 0.05);
        PokemonEntity p = pokemon();
        if (p != null) {
            // startY is wherever the Pokemon stands now. Each of the RISE_DURATION steps moves it
            // an equal share toward ball height, reaching it on the last.
            double startY = p.method_23318();
            // It becomes visible only once the pool has finished expanding.
            later(ShadowPoolEntity.EXPAND_DURATION, () -> p.method_5648(false));
            for (int t = 1; t <= ShadowPoolEntity.RISE_DURATION; t++) {
                double y = startY + (feet.field_1351 - startY) * t / ShadowPoolEntity.RISE_DURATION;
                later(ShadowPoolEntity.EXPAND_DURATION + t, () -> p.method_5814(p.method_23317(), y, p.method_23321()));
            }
        }
        return ShadowPoolEntity.EXPAND_DURATION + ShadowPoolEntity.RISE_DURATION;
    }

    private int doubles() {
        // Two copies of the Pokemon appear the spread's distance to its left and right and glide
        // into it over 2 seconds
        PokemonEntity p = pokemon();
        if (p == null) {
            return 0;
        }
        // One copy at -1 (left) and one at +1 (right), each spread blocks out.
        class_243 side = right().method_1021(spread);
        for (int sign = -1; sign <= 1; sign += 2) {
            DoublePokemonEntity copy = new DoublePokemonEntity(world, p.method_23317() + side.field_1352 * sign,
                    p.method_23318(), p.method_23321() + side.field_1350 * sign, p);
            copy.setLifetime(40);
            world.method_8649(copy);
        }
        return 0;
    }

    private int spotlight() {
        // A light cone 12 blocks high, half the spread wide at the bottom, shines on the Pokemon
        class_243 feet = feet();
        SpotlightEntity light = new SpotlightEntity(world, feet.field_1352, feet.field_1351, feet.field_1350, 12.0F);
        light.setBottomRadius(spread / 2.0F);
        world.method_8649(light);
        return 0;
    }

    private int enderPearl() {
        // A pearl flies the spread's distance ahead in an arc over 10 ticks, trailing portal
        // particles, and bursts with a teleport sound where it lands
        class_243 land = new class_243(pos.field_1352, baseY(), pos.field_1350).method_1019(forward().method_1021(spread));
        for (int t = 0; t < 10; t++) {
            double f = t / 10.0;
            // Arc height 8 * f * (1 - f) peaks at 2 blocks at f 0.5. It starts from pos and ends
            // at the landing point at ball height.
            class_243 at = lerp(pos, land, f).method_1031(0.0, 8.0 * f * (1.0 - f), 0.0);
            later(t, () -> spawn(class_2398.field_11214, at.field_1352, at.field_1351, at.field_1350, 0.0, 0.0, 0.0, 0.0));
        }
        return later(10, () -> {
            burst(land, class_2398.field_11214, 20, 0.5, 0.5);
            sound(land, "entity.enderman.teleport", 1.0F);
        });
    }

    private int shriek() {
        // A shriek; four rings of the sticker's particle spread out from the spot to a third of the
        // spread, and players within the spread are darkened for 3 seconds
        sound(pos, "block.sculk_shrieker.shriek", 2.0F);
        for (class_3222 player : world.method_18456()) {
            // Squared distances are compared, so no square root is taken; players within spread
            // blocks of pos are hit, for 60 ticks.
            if (player.method_5649(pos.field_1352, pos.field_1351, pos.field_1350) < spread * spread) {
                player.method_6092(new class_1293(class_1294.field_38092, 60, 0, false, false));
            }
        }
        for (int i = 0; i < 4; i++) {
            // Radii grow from 1 to spread / 3; spread 12 gives 1, 2, 3 and 4. The last ring is at
            // tick 12, which is returned.
            double radius = 1.0 + i * (spread / 3.0 - 1.0) / 3.0;
            later(i * 4, () -> ring(pos, particle, 20, radius, 0.1));
        }
        return 12;
    }

    private int chickenJockey() {
        // The Pokemon bobs up and down four times as if riding, shedding feathers at each hop
        PokemonEntity p = pokemon();
        if (p == null) {
            return burst(pos, particle, 6, 0.5, 0.1);
        }
        // The block position is taken once, so every later set and the final clear use the same
        // key.
        class_2338 at = p.method_24515();
        for (int hop = 0; hop < 8; hop++) {
            // Even hops lift 0.4 and odd ones drop back. The eight steps, 3 ticks apart, end at
            // 21, and the clear follows at 24.
            float lift = hop % 2 == 0 ? 0.4F : 0.0F;
            later(hop * 3, () -> {
                SpawnAnimationTracker.setPokemonYOffset(world, pokemonUuid, at, lift);
                if (lift > 0) {
                    burst(feet(), particle, 3, 0.4, 0.1);
                }
            });
        }
        return later(24, () -> SpawnAnimationTracker.clearPokemonTransform(world, pokemonUuid, at));
    }

    private int inscribed() {
        // Three times, 5 ticks apart, enchanting glyphs gather from a ring of the spread's radius
        // into the Pokemon
        class_243 center = feet().method_1031(0.0, 1.0, 0.0);
        for (int i = 0; i < 3; i++) {
            later(i * 5, () -> ring(center, class_2398.field_11215, 16, spread, -0.1));
        }
        return 10;
    }

    private int meteor(class_2248 rock, class_2394 trail) {
        // A block of rock falls over 20 ticks from 20 blocks up, the spread's distance behind, onto
        // the Pokemon's place, trailing fire; it bursts there into debris, one fragment per whole
        // unit of spread
        class_243 land = feet();
        class_243 from = land.method_1019(forward().method_1021(-spread)).method_1031(0.0, 20.0, 0.0);
        FloatingBlockEntity meteor = new FloatingBlockEntity(world, from.field_1352, from.field_1351, from.field_1350,
                rock.method_9564(), 1.0F);
        // 24 ticks outlasts the 20-tick fall, so the block still exists when removed on landing.
        meteor.setLifetime(24);
        world.method_8649(meteor);
        for (int t = 1; t < 20; t++) {
            class_243 at = lerp(from, land, t / 20.0);
            later(t, () -> {
                meteor.method_33574(at);
                spawn(trail, at.field_1352, at.field_1351, at.field_1350, 0.0, 0.0, 0.0, 0.0);
            });
        }
        return later(20, () -> {
            meteor.method_31472();
            spawn(class_2398.field_11236, land.field_1352, land.field_1351, land.field_1350, 0.0, 0.0, 0.0, 0.0);
            sound(land, "entity.generic.explode", 2.0F);
            // Fragments are evenly spaced around the landing. A spread below 1 makes none, and the
            // loop body that divides never runs.
            for (int i = 0; i < (int) spread; i++) {
                double a = i * Math.PI * 2.0 / (int) spread;
                EarthquakeBlockEntity debris = new EarthquakeBlockEntity(world, land.field_1352, land.field_1351,
                        land.field_1350, rock.method_9564());
                debris.method_18800(Math.cos(a) * 0.3, 0.4, Math.sin(a) * 0.3);
                world.method_8649(debris);
            }
        });
    }

    private int gust() {
        // A whirlwind of cloud climbs and widens around the spot for 20 ticks, six puffs a turn
        for (int t = 0; t < 10; t++) {
            // Each step turns the ring 0.6 rad, raises it 0.3 and widens it 0.1. The last step is
            // at t 9, tick 18, which is returned.
            double turn = t * 0.6;
            double y = baseY() + t * 0.3;
            double radius = spread / 5.0 + t * 0.1;
            later(t * 2, () -> {
                for (int i = 0; i < 6; i++) {
                    double a = turn + i * Math.PI / 3.0;
                    spawn(class_2398.field_11204, pos.field_1352 + Math.cos(a) * radius, y,
                            pos.field_1350 + Math.sin(a) * radius, -Math.sin(a), 0.2, Math.cos(a), 0.2);
                }
            });
        }
        return 18;
    }

    private int library() {
        // One bookshelf per whole unit of spread floats up around the hidden Pokemon, hovers while
        // glyphs pour into it, and crashes down at tick 40 as it appears
        class_243 feet = feet();
        // At least one shelf, 2 blocks out from the feet.
        int n = Math.max(1, (int) spread);
        for (int i = 0; i < n; i++) {
            double a = i * Math.PI * 2.0 / n;
            FloatingBlockEntity shelf = new FloatingBlockEntity(world, feet.field_1352 + Math.cos(a) * 2.0,
                    feet.field_1351, feet.field_1350 + Math.sin(a) * 2.0, class_2246.field_10504.method_9564(), 0.6F);
            shelf.setAnimationState("float_up");
            // 48 ticks outlasts the crash at 40.
            shelf.setLifetime(48);
            world.method_8649(shelf);
            later(20, () -> shelf.setAnimationState("hover"));
            later(40, () -> shelf.setAnimationState("crash"));
        }
        for (int i = 0; i < 4; i++) {
            // Glyph rings at ticks 20, 25, 30 and 35, while the shelves hover.
            later(20 + i * 5, () -> ring(feet.method_1031(0.0, 1.0, 0.0), class_2398.field_11215, 12, 2.0, -0.1));
        }
        return 40;
    }

    private int barrel() {
        // A barrel grows where the hidden Pokemon stands and pops open after 25 ticks to let it out
        class_243 feet = feet();
        FakeBlockEntity barrel = new FakeBlockEntity(world, Math.floor(feet.field_1352) + 0.5, feet.field_1351,
                Math.floor(feet.field_1350) + 0.5, class_2246.field_16328.method_9564(), null, "grow");
        // Outlasts the 25-tick opening, at which it is removed explicitly.
        barrel.setLifetime(30);
        world.method_8649(barrel);
        return later(25, () -> {
            barrel.method_31472();
            sound(feet, "block.barrel.open", 1.0F);
            burst(feet.method_1031(0.0, 1.0, 0.0), particle, 12, 0.5, 0.3);
        });
    }

    private int dragonlight() {
        // Rotating beams rise around the Pokemon's place; it comes back down once they contract
        class_243 feet = feet();
        world.method_8649(new DragonlightEntity(world, feet.field_1352, feet.field_1351 + 1.0, feet.field_1350));
        waves(feet.method_1031(0.0, 1.0, 0.0), particle, 3, 10, 8, 1.0, 0.1, 0.5);
        // The sum of the beam's phases, so the reveal waits until the contraction ends.
        return DragonlightEntity.FADE_IN_DURATION + DragonlightEntity.EXPAND_DURATION + DragonlightEntity.HOLD_DURATION
                + DragonlightEntity.CONTRACT_DURATION;
    }

    private int affection() {
        // The sticker's particle outlines a heart above the Pokemon, facing the player, and beats
        // twice, the second time bigger
        class_243 center = feet().method_1031(0.0, 2.5, 0.0);
        class_243 right = right();
        for (int beat = 0; beat < 2; beat++) {
            // A scale of 0.05 puts the curve's x, which spans ±16, at ±0.8 blocks; the second beat
            // uses 0.07. Twenty points π/10 apart close the loop.
            double size = 0.05 + beat * 0.02;
            later(beat * 10, () -> {
                for (int i = 0; i < 20; i++) {
                    double t = i * Math.PI / 10.0;
                    double hx = 16.0 * Math.pow(Math.sin(t), 3);
                    double hy = 13.0 * Math.cos(t) - 5.0 * Math.cos(2 * t) - 2.0 * Math.cos(3 * t) - Math.cos(4 * t);
                    spawn(particle, center.field_1352 + right.field_1352 * hx * size, center.field_1351 + hy * size,
                            center.field_1350 + right.field_1350 * hx * size, 0.0, 1.0, 0.0, 0.01);
                }
            });
        }
        return 10;
    }

    private int magic() {
        // A magic circle in the Pokemon's type colours, scaled by the spread, opens under it while
        // glyphs rise
        class_243 feet = feet();
        PokemonEntity p = pokemon();
        MagicCircleEntity circle = new MagicCircleEntity(world, feet.field_1352, feet.field_1351 + 0.05, feet.field_1350);
        circle.setColors(PokemonTypeColors.getPrimaryTypeColor(p), PokemonTypeColors.getSecondaryTypeColor(p));
        // The circle's greatest scale is 1.25 times the spread.
        circle.setMaxScale(spread * 1.25F);
        world.method_8649(circle);
        return waves(feet, class_2398.field_11215, 3, 20, 10, spread, 0.1, 0.5);
    }

    private int whisps() {
        // Three whisps in the Pokemon's type colours orbit it, a third of a turn apart, and follow it
        PokemonEntity p = pokemon();
        if (p == null) {
            return 0;
        }
        for (int i = 0; i < 3; i++) {
            WhispEntity whisp = new WhispEntity(world, p.method_23317(), p.method_23318(), p.method_23321());
            whisp.setTargetPokemon(p);
            // The middle whisp takes the secondary colour; the other two take the primary.
            whisp.setColorFromRgb(i == 1 ? PokemonTypeColors.getSecondaryTypeColor(p) : PokemonTypeColors.getPrimaryTypeColor(p));
            whisp.setOrbitAngle(i * 120.0F);
            // Sized from the Pokemon's width and height so the orbit clears its body.
            whisp.setOrbitRadius(p.method_17681() + 0.5F);
            whisp.setOrbitHeight(p.method_17682() * 0.6F);
            world.method_8649(whisp);
        }
        return 0;
    }

    private int typeBlocks() {
        // Eight stained glass blocks grow in a ring two blocks around the Pokemon, alternating the
        // glass nearest its primary and its secondary type colour, for 5 seconds
        PokemonEntity p = pokemon();
        class_2680 primary = glassFor(PokemonTypeColors.getPrimaryTypeColor(p));
        class_2680 secondary = glassFor(PokemonTypeColors.getSecondaryTypeColor(p));
        class_243 feet = feet();
        for (int i = 0; i < 8; i++) {
            double a = i * Math.PI / 4.0;
            // Each position is snapped to a block centre; even slots take the primary glass.
            FakeBlockEntity block = new FakeBlockEntity(world, Math.floor(feet.field_1352 + Math.cos(a) * 2.0) + 0.5,
                    feet.field_1351, Math.floor(feet.field_1350 + Math.sin(a) * 2.0) + 0.5, i % 2 == 0 ? primary : secondary,
                    null, "grow");
            block.setLifetime(100);
            world.method_8649(block);
        }
        return burst(feet.method_1031(0.0, 1.0, 0.0), particle, 10, 1.5, 0.05);
    }

    /**
     * The stained glass block whose colour is nearest to the RGB colour.
     */
    private static class_2680 glassFor(int[] rgb) {
        class_2248 best = class_2246.field_10033;
        int bestDistance = Integer.MAX_VALUE;
        // Scans the whole block registry each call and keeps blocks whose glass colour differs
        // from the default. A tie keeps the first found, and the initial block stays when none
        // match.
        for (class_2248 block : class_7923.field_41175) {
            int color = RecallBeamColorData.getGlassColor(new class_1799(block));
            if (color != RecallBeamColorData.DEFAULT_COLOR) {
                // color is packed 0xRRGGBB and rgb is {r, g, b}; the squared RGB distance is
                // compared.
                int dr = (color >> 16 & 0xFF) - rgb[0];
                int dg = (color >> 8 & 0xFF) - rgb[1];
                int db = (color & 0xFF) - rgb[2];
                if (dr * dr + dg * dg + db * db < bestDistance) {
                    bestDistance = dr * dr + dg * dg + db * db;
                    best = block;
                }
            }
        }
        return best.method_9564();
    }

    private int eggHatch() {
        // An egg in the Pokemon's type colours sits where the hidden Pokemon stands; it wiggles
        // twice, glowing brighter, hatches at tick 60 and lets the Pokemon out in a cloud at 70
        class_243 feet = feet();
        PokemonEntity p = pokemon();
        int[] primary = PokemonTypeColors.getPrimaryTypeColor(p);
        int[] secondary = PokemonTypeColors.getSecondaryTypeColor(p);
        PokemonEggEntity egg = new PokemonEggEntity(world, feet.field_1352, feet.field_1351, feet.field_1350, 1.0F);
        egg.setPrimaryColor(primary[0], primary[1], primary[2]);
        egg.setSecondaryColor(secondary[0], secondary[1], secondary[2]);
        egg.setPokemonUuid(pokemonUuid);
        // 72 ticks outlasts the final burst at 70.
        egg.setLifetime(72);
        world.method_8649(egg);
        later(20, () -> {
            egg.setAnimationState("wiggle");
            egg.setGlowIntensity(0.3F);
        });
        later(35, () -> egg.setAnimationState("idle"));
        later(45, () -> {
            egg.setAnimationState("wiggle");
            egg.setGlowIntensity(0.7F);
        });
        later(60, () -> {
            egg.setAnimationState("hatch");
            egg.setGlowIntensity(1.0F);
            sound(feet, "entity.turtle.egg_hatch", 1.0F);
        });
        return later(70, () -> burst(feet.method_1031(0.0, 0.5, 0.0), class_2398.field_11204, 12, 0.5, 0.1));
    }

    /**
     * The block of the framed block item, or the fallback when none is framed.
     */
    private class_2680 framedBlockOr(class_2248 fallback) {
        // Any item that is not a block item gives the fallback.
        return (framedItem.method_7909() instanceof class_1747 blockItem ? blockItem.method_7711() : fallback).method_9564();
    }

    private int golem() {
        // A golem of the framed block, iron without one, builds itself where the hidden Pokemon
        // stands and bursts apart at tick 80, when its build turns to the explode phase
        class_243 feet = feet();
        class_2680 block = framedBlockOr(class_2246.field_10085);
        GolemBuildEntity golem = new GolemBuildEntity(world, feet.field_1352, feet.field_1351, feet.field_1350, block);
        golem.setPokemonUuid(pokemonUuid);
        world.method_8649(golem);
        return later(80, () -> {
            spawn(class_2398.field_11236, feet.field_1352, feet.field_1351 + 1.5, feet.field_1350, 0.0, 0.0, 0.0, 0.0);
            sound(feet, "entity.generic.explode", 1.0F);
        });
    }

    private int beacon() {
        // A three by three layer of the framed block, oak planks without one, grows where the
        // hidden Pokemon stands with a beacon on it, whose beam of end rods climbs for 40 ticks;
        // then the blocks go and the Pokemon shows
        class_243 feet = feet();
        class_2680 base = framedBlockOr(class_7923.field_41175.method_10223(class_2960.method_60656("oak_planks")));
        double x = Math.floor(feet.field_1352) + 0.5;
        double z = Math.floor(feet.field_1350) + 0.5;
        List<FakeBlockEntity> blocks = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // i % 3 - 1 and i / 3 - 1 run from -1 to 1: i 0 is (-1, -1) and i 8 is (1, 1).
            blocks.add(new FakeBlockEntity(world, x + i % 3 - 1, feet.field_1351, z + i / 3 - 1, base, null, "grow"));
        }
        blocks.add(new FakeBlockEntity(world, x, feet.field_1351 + 1.0, z,
                class_7923.field_41175.method_10223(class_2960.method_60656("beacon")).method_9564(), null, "grow"));
        for (FakeBlockEntity block : blocks) {
            // 44 ticks outlasts the removal at 40.
            block.setLifetime(44);
            world.method_8649(block);
        }
        sound(feet, "block.beacon.activate", 1.0F);
        for (int t = 0; t < 40; t += 2) {
            // One beam particle every 2 ticks, straight up, at ticks 0 to 38.
            later(t, () -> spawn(class_2398.field_11207, x, feet.field_1351 + 2.0, z, 0.0, 1.0, 0.0, 1.0));
        }
        return later(40, () -> blocks.forEach(FakeBlockEntity::method_31472));
    }

    private int creeper() {
        // A creeper walks over 30 ticks from the spread's distance ahead to where the hidden
        // Pokemon stands, looks around, swells at tick 40 and explodes at 55
        class_243 feet = feet();
        class_243 from = feet.method_1019(forward().method_1021(spread));
        FakeCreeperEntity creeper = new FakeCreeperEntity(world, from.field_1352, from.field_1351, from.field_1350, false);
        creeper.setPokemonUuid(pokemonUuid);
        // The creeper faces opposite the player's view, toward the feet it walks to.
        creeper.setSyncedYaw(playerYaw + 180.0F);
        // 60 ticks outlasts the explosion at 55, when it is removed explicitly.
        creeper.setLifetime(60);
        world.method_8649(creeper);
        for (int t = 1; t <= 30; t++) {
            class_243 at = lerp(from, feet, t / 30.0);
            later(t, () -> creeper.method_33574(at));
        }
        later(30, () -> creeper.setAnimationState("look"));
        later(40, () -> {
            creeper.setAnimationState("swell");
            sound(feet, "entity.creeper.primed", 1.0F);
        });
        return later(55, () -> {
            creeper.method_31472();
            spawn(class_2398.field_11236, feet.field_1352, feet.field_1351 + 1.0, feet.field_1350, 0.0, 0.0, 0.0, 0.0);
            sound(feet, "entity.generic.explode", 2.0F);
        });
    }

    private int flip(float pitch, float spin, float hop) {
        // Over 20 ticks the Pokemon jumps up to hop blocks and back while turning through the
        // pitch and the extra yaw, then its transform is cleared
        PokemonEntity p = pokemon();
        if (p == null) {
            return 0;
        }
        class_2338 at = p.method_24515();
        burst(feet(), particle, 6, 0.5, 0.05);
        for (int t = 1; t <= 20; t++) {
            // Rotation grows linearly with f. The hop, sin(πf), peaks at f 0.5 and is 0 again at
            // tick 20, so the clear at 21 follows the last frame.
            float f = t / 20.0F;
            later(t, () -> SpawnAnimationTracker.setPokemonTransform(world, pokemonUuid, at, pitch * f, 0.0F, spin * f,
                    hop * (float) Math.sin(Math.PI * f)));
        }
        return later(21, () -> SpawnAnimationTracker.clearPokemonTransform(world, pokemonUuid, at));
    }

    private int sizeAnim() {
        // The Pokemon swells to one and a half times its size and back over 20 ticks, then squashes,
        // stretches and returns to its shape
        PokemonEntity p = pokemon();
        if (p == null) {
            return 0;
        }
        class_2338 at = p.method_24515();
        for (int t = 1; t <= 20; t++) {
            // Scale peaks at 1.5 on tick 10 and is back to 1 on tick 20.
            float scale = 1.0F + 0.5F * (float) Math.sin(Math.PI * t / 20.0);
            later(t, () -> SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, scale, scale, scale));
        }
        later(22, () -> SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, 1.3F, 0.7F, 1.3F));
        later(25, () -> SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, 0.85F, 1.2F, 0.85F));
        return later(28, () -> {
            SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, 1.0F, 1.0F, 1.0F);
            SpawnAnimationTracker.clearPokemonTransform(world, pokemonUuid, at);
        });
    }

    private int snooze() {
        // The Pokemon lies on its side for 3 seconds, breathing every 10 ticks as a Z drifts up
        // from it, then stands up
        PokemonEntity p = pokemon();
        if (p == null) {
            return 0;
        }
        class_2338 at = p.method_24515();
        // It lies down at once, before the first breath.
        SpawnAnimationTracker.setPokemonRotation(world, pokemonUuid, at, 0.0F, 90.0F, 0.0F);
        for (int t = 10; t <= 60; t += 10) {
            // Ticks 10, 30 and 50 swell to 1.08 in height; ticks 20, 40 and 60 return to 1.
            float breath = t % 20 == 0 ? 1.0F : 1.08F;
            later(t, () -> {
                SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, 1.0F, breath, 1.0F);
                spawn(ModParticles.LETTER_Z, p.method_23317(), p.method_23318() + p.method_17682() + 0.3,
                        p.method_23321(), 0.0, 1.0, 0.0, 0.03);
            });
        }
        return later(70, () -> {
            SpawnAnimationTracker.setPokemonNonUniformScale(world, pokemonUuid, at, 1.0F, 1.0F, 1.0F);
            SpawnAnimationTracker.clearPokemonTransform(world, pokemonUuid, at);
        });
    }

    private int squidInk() {
        // An ink puff, and five ink blobs squirted from the Pokemon in a fan ahead; they blind what
        // they hit and leave ink blotches where they land
        class_243 center = feet().method_1031(0.0, 1.0, 0.0);
        burst(center, class_2398.field_11233, 10, 0.3, 0.1);
        for (int i = -2; i <= 2; i++) {
            // Five blobs 0.35 rad apart fan ±0.7 rad around the look direction, using forward's
            // formula, at 0.4 horizontal speed.
            double a = Math.toRadians(playerYaw) + i * 0.35;
            InkProjectileEntity ink = new InkProjectileEntity(world, center.field_1352, center.field_1351, center.field_1350,
                    new class_243(-Math.sin(a) * 0.4, 0.35, Math.cos(a) * 0.4));
            ink.setOwnerPokemon(pokemonUuid);
            world.method_8649(ink);
        }
        return 0;
    }

    /**
     * Shows the Pokemon again; moved, as prepared, it also goes back to ball height, visible, with
     * gravity and no longer invulnerable.
     */
    private void reveal(boolean moved) {
        PokemonEntity p = pokemon();
        if (p == null) {
            return;
        }
        if (moved) {
            // It returns to ball height before it regains gravity, so it does not fall from where
            // the entrance left it.
            p.method_5814(p.method_23317(), baseY(), p.method_23321());
            p.method_5648(false);
            p.method_5875(false);
            p.method_5684(false);
        }
        // Runs whether or not the Pokemon was moved, so every hidden entrance ends shown.
        SpawnAnimationTracker.revealPokemon(world, pokemonUuid, p.method_24515());
    }
}
