/*
 * Drives a scripted game through send-outs, ticks and recalls and checks the lines each sticker
 * effect prints: positions and timing, a shared sound cooldown, the one-long-effect limit, spawn
 * hiding, behaviour presets, mod entities and rotation payloads. Each test starts its own game,
 * adds Pokémon with their stickers through the Balls helpers, and reads what TestGame.type
 * returns, filtering lines by prefix with starting and reading coordinates with at.
 */
package solberel.ball_stickers.effect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solberel.ball_stickers.effect.Balls.add;
import static solberel.ball_stickers.effect.Balls.at;
import static solberel.ball_stickers.effect.Balls.starting;
import static solberel.ball_stickers.effect.Balls.sticker;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.entity.FakeBlockEntity;
import solberel.ball_stickers.entity.GolemBuildEntity;

import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class StickerRulesTest {
    /**
     * Walks the entities that the chained server calls yield and keeps only those of the given
     * type, cast, in iteration order. The entity tests below use it to read the settings a sticker
     * gave the entities it spawned.
     */
    private static <T> List<T> entities(Main game, Class<T> type) {
        return StreamSupport.stream(game.server().method_30002().method_27909().spliterator(), false)
                .filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void eachStickerPlaysAtItsGridSpotAfterItsDelay() {
        // The player at (0.5, 64, 0.5) faces +Z, so the Pokémon comes out at (0.5, 64, 3.5) and the
        // player's right is -X; row 0 is a block above the ball, row 1 level with it.
        Main game = TestGame.start();
        // The heart sits at column 1, row 0 with delay 10, and the star at column -1, row 1 with
        // none. In the asserted spots each column moves 1.5 blocks, positive toward the player's
        // right: 0.5 - 1.5 = -1.0 for the heart and 0.5 + 1.5 = 2.0 for the star.
        add(game, "eevee", 5, sticker("heart_seal_b", 1, 0, 10, null), sticker("star_seal_a", -1, 1, 0, null));
        // Nine ticks are one short of the heart's delay, so only the star can have played by now.
        List<String> first = TestGame.type(game, "sendout 1", "tick 9");
        assertArrayEquals(new double[] {2.0, 64.0, 3.5}, at(starting(first, "[particles] ball_stickers:star_a").get(0)));
        assertTrue(starting(first, "[particles] ball_stickers:heart_b").isEmpty());
        List<String> hearts = starting(TestGame.type(game, "tick 1"), "[particles] ball_stickers:heart_b");
        assertArrayEquals(new double[] {-1.0, 65.0, 3.5}, at(hearts.get(0)));
    }

    @Test
    void bossMusicPlaysFromANewWorldThenWaitsOutItsCooldown() {
        Main game = TestGame.start();
        // Three Pokémon carry the same seal, so each send-out below is a separate ball that could
        // play the song.
        for (int i = 0; i < 3; i++) {
            add(game, "garchomp", 5, sticker("boss_seal"));
        }
        assertEquals(1, starting(TestGame.type(game, "sendout 1", "tick 20"), "[sound] ball_stickers:battle_cynthia").size());
        // Another Pokémon's send-out right after the first song plays no sound, so the cooldown is
        // not kept per Pokémon.
        assertTrue(starting(TestGame.type(game, "sendout 2", "tick 20"), "[sound]").isEmpty());
        // With the 20 ticks already run, the third send-out comes more than 18000 ticks after the
        // first song, by which time the cooldown is over.
        TestGame.type(game, "tick 18000");
        assertEquals(1, starting(TestGame.type(game, "sendout 3", "tick 20"), "[sound] ball_stickers:battle_cynthia").size());
    }

    @Test
    void aPlayerRunsOneLongDurationEffectAtATime() {
        Main game = TestGame.start();
        add(game, "charizard", 5, sticker("inferno_seal"));
        add(game, "arcanine", 5, sticker("inferno_seal"), sticker("heart_seal_a"));
        assertEquals(15, starting(TestGame.type(game, "sendout 1", "tick 10"), "[entity appears] ball_stickers:inferno_block").size());
        // The first Pokémon is never recalled, so this second inferno seal is refused, while the
        // heart seal on the same ball still plays.
        List<String> second = TestGame.type(game, "sendout 2", "tick 10");
        assertTrue(starting(second, "[entity appears] ball_stickers:inferno_block").isEmpty());
        assertFalse(starting(second, "[particles] ball_stickers:heart_a").isEmpty());
    }

    @Test
    void theContinuousSealKeepsCommonToRareParticlesGoingAroundThePokemon() {
        Main game = TestGame.start();
        add(game, "eevee", 5, sticker("continuous_seal"), sticker("heart_seal_a"), sticker("burst_seal"));
        TestGame.type(game, "sendout 1", "tick 1");
        List<String> later = TestGame.type(game, "tick 300");
        // In the 300 ticks after the first, the burst seal shows nothing while the heart keeps
        // coming, at least three times.
        assertTrue(starting(later, "[particles] ball_stickers:generic_burst").isEmpty());
        List<String> hearts = starting(later, "[particles] ball_stickers:heart_a");
        assertTrue(hearts.size() >= 3, later.toString());
        for (String heart : hearts) {
            // The spread around the body, plus the rounding of the printed position to two decimals.
            double[] xyz = at(heart);
            // The bounds are ±0.75 across and ±0.4 up and down around (0.5, 64.6, 3.5), each
            // widened by 0.005 for the rounding.
            assertTrue(Math.abs(xyz[0] - 0.5) <= 0.755 && Math.abs(xyz[1] - 64.6) <= 0.405 && Math.abs(xyz[2] - 3.5) <= 0.755, heart);
        }
        // The recall ends the loop: 300 more ticks print no particle at all.
        assertTrue(starting(TestGame.type(game, "recall 1", "tick 300"), "[particles]").isEmpty());
    }

    @Test
    void aSpawnAnimationHidesThePokemonAndItsEntranceShowsItAgainAsItWas() {
        Main game = TestGame.start();
        Pokemon pokemon = add(game, "eevee", 5, sticker("suprise_creeper_seal"));
        List<String> out = TestGame.type(game, "sendout 1", "tick 1");
        assertEquals(1, starting(out, "[entity appears] ball_stickers:fake_creeper").size());
        PokemonEntity entity = pokemon.getEntity();
        // Right after the send-out the tracker marks it hidden, both flags are set and the height
        // read is below 60, under its send-out height of 64.
        assertTrue(SpawnAnimationTracker.isHiddenOnServer(entity.method_5667()));
        assertTrue(entity.method_5767() && entity.method_5655() && entity.method_23318() < 60);
        // After 55 ticks it is still hidden, and the 56th tick shows it again.
        TestGame.type(game, "tick 54");
        assertTrue(SpawnAnimationTracker.isHiddenOnServer(entity.method_5667()));
        List<String> shown = TestGame.type(game, "tick 1");
        assertTrue(shown.contains("[payload] HidePokemonPayload[pokemonUuid=" + entity.method_5667() + ", hidden=false]"), shown.toString());
        assertFalse(SpawnAnimationTracker.isHiddenOnServer(entity.method_5667()));
        // All three flags are off and the height is back to exactly 64.0.
        assertFalse(entity.method_5767() || entity.method_5655() || entity.method_5740());
        assertEquals(64.0, entity.method_23318());
    }

    @Test
    void particleBehavioursPlayTheirPatternShapedByTheBallsPreset() {
        // heart_seal_f floats up in 4 waves, 6 ticks apart, each 0.6 higher; rain starts them 2.5
        // above the spot, ground-up at the ball's height.
        Main game = TestGame.start();
        add(game, "eevee", 2, sticker("heart_seal_f"));
        add(game, "vulpix", 3, sticker("heart_seal_f"));
        // The spot is at 65, so the first wave starts 2.5 higher at 67.5 and each later wave adds
        // 0.6.
        double[] rain = {67.5, 68.1, 68.7, 69.3};
        TestGame.type(game, "sendout 1");
        for (int wave = 0; wave < 4; wave++) {
            // Waves land at ticks 1, 7, 13 and 19, so one tick and then three steps of six each
            // catch exactly one.
            List<String> hearts = starting(TestGame.type(game, wave == 0 ? "tick 1" : "tick 6"), "[particles] ball_stickers:heart_f");
            assertEquals(1, hearts.size());
            assertEquals(rain[wave], at(hearts.get(0))[1], 1e-9);
        }
        // The vulpix, added with 3 where the eevee had 2, gives the ground-up shape: 19 ticks
        // reach all four waves, and none of them rises above 64.0.
        List<String> groundUp = starting(TestGame.type(game, "sendout 2", "tick 19"), "[particles] ball_stickers:heart_f");
        assertEquals(4, groundUp.size());
        assertTrue(groundUp.stream().allMatch(line -> at(line)[1] == 64.0), groundUp.toString());
    }

    @Test
    void entityBehavioursSpawnTheModsEntitiesWithTheirSettings() {
        Main game = TestGame.start();
        // The golem seal's last argument names the block for the build, and the build keeps the id
        // of the Pokémon it belongs to.
        Pokemon golem = add(game, "pikachu electric fire", 5, sticker("golem_seal", 0, 0, 0, "minecraft:gold_block"));
        TestGame.type(game, "sendout 1", "tick 1");
        GolemBuildEntity build = entities(game, GolemBuildEntity.class).get(0);
        assertEquals("minecraft:gold_block", build.getBlockId());
        assertEquals(golem.getEntity().method_5667(), build.getPokemonUuid());
        // type_seal rings the Pokémon with the stained glass nearest its types' colours
        add(game, "pikachu electric fire", 5, sticker("type_seal"));
        TestGame.type(game, "sendout 2", "tick 1");
        // distinct keeps first-seen order, so the yellow glass for electric must be met before the
        // orange for fire.
        assertEquals(List.of("minecraft:yellow_stained_glass", "minecraft:orange_stained_glass"),
                entities(game, FakeBlockEntity.class).stream().map(FakeBlockEntity::getBlockId).distinct().toList());
    }

    @Test
    void animationBehavioursTurnThePokemonAndClearItsTransformAfterwards() {
        Main game = TestGame.start();
        Pokemon pokemon = add(game, "eevee", 5, sticker("backflip_seal"));
        TestGame.type(game, "sendout 1", "tick 10");
        String uuid = "pokemonUuid=" + pokemon.getEntity().method_5667();
        List<String> out = TestGame.type(game, "tick 1");
        assertTrue(out.contains("[payload] RotatePokemonPayload[" + uuid + ", pitch=-180.0, roll=0.0, extraYaw=0.0]"), out.toString());
        assertTrue(out.contains("[payload] RotatePokemonPayload[" + uuid + ", pitch=-888.0, roll=1.0, extraYaw=0.0]"), out.toString());
        // Eleven ticks later the last two payloads set the pitch back to 0.0 and the second roll
        // from 1.0 to 0.0.
        List<String> end = TestGame.type(game, "tick 11");
        assertEquals(List.of("[payload] RotatePokemonPayload[" + uuid + ", pitch=0.0, roll=0.0, extraYaw=0.0]",
                "[payload] RotatePokemonPayload[" + uuid + ", pitch=-888.0, roll=0.0, extraYaw=0.0]"),
                end.subList(end.size() - 2, end.size()));
    }
}
