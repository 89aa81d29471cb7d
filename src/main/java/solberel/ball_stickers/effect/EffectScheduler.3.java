package solberel.ball_stickers.effect;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import solberel.ball_stickers.registry.ModParticles;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class EffectScheduler {
    private static final ConcurrentLinkedQueue<ScheduledEffect> scheduledEffects = new ConcurrentLinkedQueue<>();

    private interface ScheduledEffect {
        class_3218 world();
        long triggerTime();
        void execute();
    }
    
    private static void prepareShadowRisingPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        // The same three calls (a true flag, a repositioning move, and a second true flag) run in
        // the dragonlight and creeper setups. The shadow version skips method_5875 and zeroing the
        // velocity.
        pokemon.method_5648(true);
        
        // Find the ground at or below the effect position
        class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                (int) Math.floor(pos.field_1350));
        class_2338 groundPos = centerPos;
        
        for (int dy = 0; dy <= 5; dy++) {
            class_2338 checkPos = centerPos.method_10087(dy);
            class_2680 checkState = world.method_8320(checkPos);
            // The first block, scanning from the center downward, whose top face is full counts as
            // ground, and the Pokemon is placed relative to the block above it. If none of the six
            // blocks checked (dy 0 to 5) qualifies, groundPos stays at the center position.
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
        // 50 + 140 gives 190 ticks of darkness, so the effect is still active for 140 ticks after
        // a 50-tick rise ends. The amplifier is 0, and the two false flags are passed as the last
        // two constructor arguments.
        int darknessDuration = riseDuration + 140; // Add some buffer
        pokemon.method_6092(new class_1293(
            class_1294.field_38092,
            darknessDuration,
            0,
            false,
            false
        ));
    }
    
    private static void prepareDragonlightPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        pokemon.method_5648(true);
        pokemon.method_5875(true);
        pokemon.method_18800(0.0, 0.0, 0.0); // Stop movement
        
        // Position Pokemon centered over the block, 50 blocks above the center point
        double centerX = Math.floor(pos.field_1352) + 0.5;
        double centerZ = Math.floor(pos.field_1350) + 0.5;
        // The Pokemon is centered on the block in X and Z, but the Y keeps the unfloored position
        // plus 50, so a fractional Y carries through.
        double hideY = pos.field_1351 + 50.0;
        
        pokemon.method_5814(centerX, hideY, centerZ);
        pokemon.method_5684(true);
    }
    
    private static void prepareSurpriseCreeperPokemon(class_3218 world, class_243 pos, PokemonEntity pokemon) {
        // Find ground position
        class_2338 centerPos = new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351),
                (int) Math.floor(pos.field_1350));
        class_2338 groundPos = centerPos;
        
        // This scan covers 16 blocks (dy 0 to 15), deeper than the 6 used by the shadow rising
        // setup. With no full-faced block found, the center position is treated as ground.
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
        // The Pokemon goes 10 blocks below the depth of its own height. For a height of 2.0 on
        // ground at y=70, hideY is 58.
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
        // Order matters here. The contains checks for "liquid", "burst" and "twinkle" run before
        // every exact match, so any path holding one of those substrings takes that behavior even
        // if it also matches a later name. The "party" check comes after the fire seals but before
        // the flora seals. Unlisted paths, including flora_seal_b, d and f, fall back to
        // BURST_OUTWARD.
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
    
    private static record LetterScheduledEffect(class_3218 world, class_243 pos, long triggerTime, 
                                                 String letter, String stickerPath) implements ScheduledEffect {
        @Override
        public void execute() {
            // Map letters to particles
            class_2400 letterParticle = LETTER_PARTICLE_MAP.get(letter.toUpperCase());
            if (letterParticle != null) {
                // One particle is spawned at the exact position with no spread and zero speed, so
                // each glyph stays where the grid put it.
                world.method_14199(
                    letterParticle,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    1,
                    0.0, 0.0, 0.0, // No spread
                    0.0
                );
            } else {
                // Fallback particle for characters without a letter particle
                world.method_14199(
                    class_2398.field_11207,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    1,
                    0.0, 0.0, 0.0,
                    0.0
                );
            }
        }
    }
    
    /**
     * Map.ofEntries builds an unmodifiable map and rejects duplicate keys when the class loads.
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
        double baseHeight = 1.0;
        double verticalSpread = 1.0;
        
        // Right vector based on player yaw
        double rightVector_x = Math.cos(yawRad);
        // With yaw in degrees, (cos, sin) is the horizontal right vector. At yaw 0 that is +X; at
        // yaw 90 it is +Z.
        double rightVector_z = Math.sin(yawRad);
        
        // Calculate offsets
        double offsetX = gridX * horizontalSpread * rightVector_x;
        // Columns are 1.5 blocks apart along the right vector. At yaw 0, column 2 is 3 blocks
        // along +X; negative columns go the other way.
        double offsetZ = gridX * horizontalSpread * rightVector_z;
        // Row 0 sits 1 block above the base, and each row goes 1 block lower, so row 2 is 1 block
        // below the base. The vertical offset does not depend on yaw.
        double offsetY = baseHeight - (gridY * verticalSpread);
        
        return basePos.method_1031(offsetX, offsetY, offsetZ);
    }

    /**
     * Runs and removes every scheduled effect of the given world whose trigger time has been reached.
     */
    public static void tick(class_3218 world) {
        // Process scheduled particle effects
        long currentTime = world.method_8510();
        // removeIf walks a concurrent queue, so effects added from other threads while this runs
        // are either seen now or on a later tick, never lost. Each effect is removed only after
        // execute returns; if execute throws, the exception escapes tick and the effect stays
        // queued, so it is tried again on the next tick.
        scheduledEffects.removeIf(effect -> {
            // Effects are matched to the world by identity, so one queue can serve several
            // dimensions and each world only fires its own. An effect whose trigger time has
            // already passed fires on the first tick that sees it, not at the exact tick.
            if (effect.world() == world && currentTime >= effect.triggerTime()) {
                effect.execute();
                return true;
            }
            return false;
        });
    }
}
