/*
 * Declares the mod's particle types and registers them in one pass. Each field is created by
 * FabricParticleTypes.simple() when the class is initialized, but none enters the registry until
 * initialize runs. initialize then registers each field once into class_7923.field_41180 under
 * ball_stickers and a hand-written lower-case copy of the field name. It follows the same order
 * and grouping as the declarations, so the two lists can be read side by side. Adding a particle
 * takes two edits: a field here and a matching registration line in initialize.
 */
package solberel.ball_stickers.registry;

import solberel.ball_stickers.Ball_stickers;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {
    // Leaf particles
    public static final class_2400 LEAF = FabricParticleTypes.simple();
    /**
     * CHERRY_LEAF and its three colour variants are four independent types with ids cherry_leaf,
     * cherry_leaf_pink, cherry_leaf_purple and cherry_leaf_orange; they share only the naming
     * pattern.
     */
    public static final class_2400 CHERRY_LEAF = FabricParticleTypes.simple();
    public static final class_2400 CHERRY_LEAF_PINK = FabricParticleTypes.simple();
    public static final class_2400 CHERRY_LEAF_PURPLE = FabricParticleTypes.simple();
    public static final class_2400 CHERRY_LEAF_ORANGE = FabricParticleTypes.simple();
    /**
     * SNOWFLAKE is declared in the leaf block and registered as the last leaf entry in initialize,
     * keeping both lists in step.
     */
    public static final class_2400 SNOWFLAKE = FabricParticleTypes.simple();

    // Spark/rock particles
    public static final class_2400 SPARK = FabricParticleTypes.simple();
    /**
     * Colour variants of SPARK use a suffix, so SPARK_GREEN is registered as
     * ball_stickers:spark_green.
     */
    public static final class_2400 SPARK_GREEN = FabricParticleTypes.simple();
    public static final class_2400 SPARK_BLUE = FabricParticleTypes.simple();
    /**
     * ROCK is declared in the spark block and is registered in the spark block of initialize as
     * well.
     */
    public static final class_2400 ROCK = FabricParticleTypes.simple();
    
    // Confetti particles
    public static final class_2400 CONFETTI = FabricParticleTypes.simple();
    /**
     * Confetti variants use letter suffixes rather than colours, so CONFETTI_B becomes
     * ball_stickers:confetti_b. The lower-case path is a literal in initialize, so renaming the
     * field leaves the id unchanged.
     */
    public static final class_2400 CONFETTI_B = FabricParticleTypes.simple();
    public static final class_2400 CONFETTI_C = FabricParticleTypes.simple();
      // Line particles
    public static final class_2400 LINE_WHITE = FabricParticleTypes.simple();
    /**
     * Line variants are named by colour, four in all, and each gets its own literal id such as
     * line_yellow.
     */
    public static final class_2400 LINE_YELLOW = FabricParticleTypes.simple();
    public static final class_2400 LINE_BLACK = FabricParticleTypes.simple();
    public static final class_2400 LINE_BLUE = FabricParticleTypes.simple();
      // Heart particles
    public static final class_2400 HEART_A = FabricParticleTypes.simple();
    /**
     * Hearts run from HEART_A to HEART_F, and initialize registers all six in the same
     * alphabetical order.
     */
    public static final class_2400 HEART_B = FabricParticleTypes.simple();
    public static final class_2400 HEART_C = FabricParticleTypes.simple();
    public static final class_2400 HEART_D = FabricParticleTypes.simple();
    public static final class_2400 HEART_E = FabricParticleTypes.simple();
    public static final class_2400 HEART_F = FabricParticleTypes.simple();
    
    // Star particles
    public static final class_2400 STAR_A = FabricParticleTypes.simple();
    /**
     * Stars likewise run from STAR_A to STAR_F, with ids star_a to star_f.
     */
    public static final class_2400 STAR_B = FabricParticleTypes.simple();
    public static final class_2400 STAR_C = FabricParticleTypes.simple();
    public static final class_2400 STAR_D = FabricParticleTypes.simple();
    public static final class_2400 STAR_E = FabricParticleTypes.simple();
    public static final class_2400 STAR_F = FabricParticleTypes.simple();
    /**
     * HEART_FLOAT, FLAME_FLICKER and BUBBLE_WOBBLE are declared straight after the stars and
     * registered straight after them too, so the declarations and registrations still line up one
     * to one.
     */
    public static final class_2400 HEART_FLOAT = FabricParticleTypes.simple();
    public static final class_2400 FLAME_FLICKER = FabricParticleTypes.simple();
    public static final class_2400 BUBBLE_WOBBLE = FabricParticleTypes.simple();

    // Bubble, smoke and zap particles
    public static final class_2400 BUBBLE_BLUE = FabricParticleTypes.simple();
    /**
     * Bubble types come in blue and purple, each in a normal and a _SMALL form, which gives four
     * distinct ids such as bubble_purple_small.
     */
    public static final class_2400 BUBBLE_PURPLE = FabricParticleTypes.simple();
    public static final class_2400 BUBBLE_BLUE_SMALL = FabricParticleTypes.simple();
    public static final class_2400 BUBBLE_PURPLE_SMALL = FabricParticleTypes.simple();
    /**
     * SMOKE_RISE and SMOKE_HEAVY are separate types, registered as smoke_rise and smoke_heavy.
     */
    public static final class_2400 SMOKE_RISE = FabricParticleTypes.simple();
    public static final class_2400 SMOKE_HEAVY = FabricParticleTypes.simple();
    /**
     * SPARK_ZAP belongs to this block rather than the spark block above, and it is registered in
     * the matching place at the end of this block in initialize.
     */
    public static final class_2400 SPARK_ZAP = FabricParticleTypes.simple();

    /**
     * This block of eight types has no heading, and initialize registers it as a single block
     * right after spark_zap.
     */
    public static final class_2400 STAR_TWIRL = FabricParticleTypes.simple();
    public static final class_2400 PETAL_DRIFT = FabricParticleTypes.simple();
    public static final class_2400 CONFETTI_FLUTTER = FabricParticleTypes.simple();
    public static final class_2400 DROP_CASCADE = FabricParticleTypes.simple();
    /**
     * Like every type here, GENERIC_BURST is one instance created at class initialization; that
     * same instance is the one registered and the one other code reads through this field.
     */
    public static final class_2400 GENERIC_BURST = FabricParticleTypes.simple();
    public static final class_2400 SPARKLE_TWINKLE = FabricParticleTypes.simple();
    public static final class_2400 COIN = FabricParticleTypes.simple();
    /**
     * ITEM_FRAME is the last type before the letters. Its id is namespaced under ball_stickers, so
     * it does not collide with a same-named path in another namespace.
     */
    public static final class_2400 ITEM_FRAME = FabricParticleTypes.simple();

    // Letter Particles
    public static final class_2400 LETTER_A = FabricParticleTypes.simple();
    /**
     * The letter block holds one type for each letter from A to Z plus two punctuation types, 28
     * in all, each registered under letter_ and the lower-case letter.
     */
    public static final class_2400 LETTER_B = FabricParticleTypes.simple();
    public static final class_2400 LETTER_C = FabricParticleTypes.simple();
    public static final class_2400 LETTER_D = FabricParticleTypes.simple();
    public static final class_2400 LETTER_E = FabricParticleTypes.simple();
    public static final class_2400 LETTER_F = FabricParticleTypes.simple();
    public static final class_2400 LETTER_G = FabricParticleTypes.simple();
    public static final class_2400 LETTER_H = FabricParticleTypes.simple();
    public static final class_2400 LETTER_I = FabricParticleTypes.simple();
    public static final class_2400 LETTER_J = FabricParticleTypes.simple();
    public static final class_2400 LETTER_K = FabricParticleTypes.simple();
    public static final class_2400 LETTER_L = FabricParticleTypes.simple();
    public static final class_2400 LETTER_M = FabricParticleTypes.simple();
    public static final class_2400 LETTER_N = FabricParticleTypes.simple();
    public static final class_2400 LETTER_O = FabricParticleTypes.simple();
    public static final class_2400 LETTER_P = FabricParticleTypes.simple();
    public static final class_2400 LETTER_Q = FabricParticleTypes.simple();
    public static final class_2400 LETTER_R = FabricParticleTypes.simple();
    public static final class_2400 LETTER_S = FabricParticleTypes.simple();
    public static final class_2400 LETTER_T = FabricParticleTypes.simple();
    public static final class_2400 LETTER_U = FabricParticleTypes.simple();
    public static final class_2400 LETTER_V = FabricParticleTypes.simple();
    public static final class_2400 LETTER_W = FabricParticleTypes.simple();
    public static final class_2400 LETTER_X = FabricParticleTypes.simple();
    public static final class_2400 LETTER_Y = FabricParticleTypes.simple();
    /**
     * LETTER_Z ends the alphabet, and initialize registers the letters in the same A to Z order.
     */
    public static final class_2400 LETTER_Z = FabricParticleTypes.simple();
    /**
     * Punctuation types are named with words, so the exclamation type is registered as
     * ball_stickers:letter_exclamation.
     */
    public static final class_2400 LETTER_EXCLAMATION = FabricParticleTypes.simple();
    public static final class_2400 LETTER_QUESTION = FabricParticleTypes.simple();

    /**
     * Registers each field above into class_7923.field_41180. Each call pairs a literal id from
     * class_2960.method_60655 with the instance already created when the class was initialized, so
     * this method creates no new particle types.
     */
    public static void initialize() {
        // This log line is written before any registration, so it appears even if a later
        // registration call fails.
        Ball_stickers.LOGGER.info("Registering Ball Stickers particles...");
        
        // Register leaf particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "leaf"), LEAF);
        // Every registration follows one pattern: the ball_stickers namespace, a lower-case path
        // matching the field name, and the field itself. Here cherry_leaf is paired with
        // CHERRY_LEAF.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "cherry_leaf"), CHERRY_LEAF);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "cherry_leaf_pink"), CHERRY_LEAF_PINK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "cherry_leaf_purple"), CHERRY_LEAF_PURPLE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "cherry_leaf_orange"), CHERRY_LEAF_ORANGE);
        // snowflake is the last leaf entry, matching its position among the declarations.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "snowflake"), SNOWFLAKE);
        
        // Register spark/rock particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "spark"), SPARK);
        // The spark colour variants follow the base spark entry in declaration order.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "spark_green"), SPARK_GREEN);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "spark_blue"), SPARK_BLUE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "rock"), ROCK);
        
        // Register confetti particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "confetti"), CONFETTI);
        // confetti_b and confetti_c follow the base confetti entry.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "confetti_b"), CONFETTI_B);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "confetti_c"), CONFETTI_C);
          // Register line particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "line_white"), LINE_WHITE);
        // Only the path string ties an id to a field, so a typo here registers the type under a
        // wrong name without any compile error.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "line_yellow"), LINE_YELLOW);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "line_black"), LINE_BLACK);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "line_blue"), LINE_BLUE);
        // Register heart particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_a"), HEART_A);
        // Hearts b to f follow heart_a in order.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_b"), HEART_B);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_c"), HEART_C);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_d"), HEART_D);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_e"), HEART_E);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_f"), HEART_F);
          // Register star particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_a"), STAR_A);
        // Stars b to f follow star_a in order.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_b"), STAR_B);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_c"), STAR_C);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_d"), STAR_D);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_e"), STAR_E);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_f"), STAR_F);
        // These three ids continue the star block, matching where their fields were declared.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "heart_float"), HEART_FLOAT);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "flame_flicker"), FLAME_FLICKER);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "bubble_wobble"), BUBBLE_WOBBLE);
          // Register bubble, smoke and zap particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "bubble_blue"), BUBBLE_BLUE);
        // The purple and small bubble variants follow bubble_blue, in the order the fields were
        // declared.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "bubble_purple"), BUBBLE_PURPLE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "bubble_blue_small"), BUBBLE_BLUE_SMALL);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "bubble_purple_small"), BUBBLE_PURPLE_SMALL);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "smoke_rise"), SMOKE_RISE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "smoke_heavy"), SMOKE_HEAVY);
        // spark_zap closes the bubble, smoke and zap block.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "spark_zap"), SPARK_ZAP);

        // The block of eight types without a heading starts here with star_twirl.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "star_twirl"), STAR_TWIRL);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "petal_drift"), PETAL_DRIFT);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "confetti_flutter"), CONFETTI_FLUTTER);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "drop_cascade"), DROP_CASCADE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "generic_burst"), GENERIC_BURST);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "sparkle_twinkle"), SPARKLE_TWINKLE);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "coin"), COIN);
        // item_frame is the last registration before the letters.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "item_frame"), ITEM_FRAME);

        // Register Letter Particles
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_a"), LETTER_A);
        // Letters b to z follow letter_a one per line, so LETTER_Q, for example, gets the id
        // ball_stickers:letter_q.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_b"), LETTER_B);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_c"), LETTER_C);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_d"), LETTER_D);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_e"), LETTER_E);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_f"), LETTER_F);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_g"), LETTER_G);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_h"), LETTER_H);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_i"), LETTER_I);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_j"), LETTER_J);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_k"), LETTER_K);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_l"), LETTER_L);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_m"), LETTER_M);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_n"), LETTER_N);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_o"), LETTER_O);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_p"), LETTER_P);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_q"), LETTER_Q);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_r"), LETTER_R);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_s"), LETTER_S);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_t"), LETTER_T);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_u"), LETTER_U);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_v"), LETTER_V);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_w"), LETTER_W);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_x"), LETTER_X);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_y"), LETTER_Y);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_z"), LETTER_Z);
        // The two punctuation types are registered last, after letter_z.
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_exclamation"), LETTER_EXCLAMATION);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("ball_stickers", "letter_question"), LETTER_QUESTION);
    }
}
