/*
 * Stores stickers for party Pokémon, sends them out and counts ticks to check what the player is
 * shown: particles, sounds, payloads, entities and drawn frames. The tests follow how sticker
 * effects are queued with delays and keep a Pokémon hidden on the server. They also cover what
 * recall and faint cancel, the debug commands, and the falling sword and whisp entities spawned
 * straight into the world. Each test starts its own game.
 */
package solberel.ball_stickers.effect;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static solberel.ball_stickers.effect.Balls.add;
import static solberel.ball_stickers.effect.Balls.starting;
import static solberel.ball_stickers.effect.Balls.sticker;

import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.entity.FallingSwordEntity;
import solberel.ball_stickers.entity.RecallBeamEntity;
import solberel.ball_stickers.entity.WhispEntity;
import solberel.ball_stickers.network.HidePokemonPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2658;
import net.minecraft.class_3218;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class SendOutEffectsTest {
    @Test
    void sentOutPokemonPlaysTheStickersOnItsBallOnTheFollowingTicks() {
        Main game = TestGame.start();
        // Preset 5 with nine stickers; the a_seal has a delay of 5, and the others have none.
        Pokemon pokemon = add(game, "pikachu electric", 5, sticker("heart_seal_a"), sticker("a_seal", 1, 0, 5, null),
                sticker("noteblock_harp_seal", -1, 0, 0, null), sticker("musicbox", 0, 1, 0, "minecraft:music_disc_cat"),
                sticker("frame_sticker", 0, 0, 0, "minecraft:diamond"), sticker("firework_seal", 0, 0, 0, "minecraft:firework_rocket"),
                sticker("golem_seal", 0, 0, 0, "minecraft:gold_block"), sticker("earthquake_seal"), sticker("frontflip_seal"));
        Pokemon eevee = add(game, "eevee", 5, sticker("sizeanim_seal"), sticker("doubles_seal"));
        // Both party members are sent out, then one tick runs before the checks below.
        List<String> out = TestGame.type(game, "sendout 1", "sendout 2", "tick 1");
        UUID entity = pokemon.getEntity().method_5667();
        for (String shown : List.of("[particles] ball_stickers:heart_a", "[sound] minecraft:block.note_block.harp",
                "[entity appears] ball_stickers:fake_block", "[sound] minecraft:music_disc.cat", "[payload] SpawnItemParticlePayload",
                "[entity appears] minecraft:firework_rocket", "[entity appears] ball_stickers:golem_build",
                "[entity appears] ball_stickers:earthquake_block", "[payload] HidePokemonPayload[pokemonUuid=" + entity + ", hidden=true]")) {
            assertFalse(starting(out, shown).isEmpty(), shown);
        }
        // The delayed letter particles appear in none of the four ticks checked here.
        assertTrue(starting(TestGame.type(game, "tick 4"), "[particles] ball_stickers:letter_a").isEmpty());
        List<String> frame = TestGame.type(game, "tick 1", "frame");
        // The particles appear once, on the tick after those four.
        assertEquals(1, starting(frame, "[particles] ball_stickers:letter_a").size());
        // Eevee swells, and its two clones are drawn gliding into it.
        String swell = starting(frame, "[draw] cobblemon:pokemon #" + eevee.getEntity().method_5628() + " ").get(0);
        // The size value is cut out of Eevee's draw line; its scale must be above 1.2.
        assertTrue(Double.parseDouble(swell.replaceAll(".* size ([\\d.]+) x .*", "$1")) > 1.2, swell);
        List<String> clones = starting(frame, "[draw] ball_stickers:double_pokemon");
        assertEquals(2, clones.size());
        // A clone line ending in "nothing" would mean a clone with nothing to draw.
        clones.forEach(clone -> assertFalse(clone.endsWith("nothing"), clone));
        assertFalse(starting(TestGame.type(game, "tick 20"), "[payload] RotatePokemonPayload[pokemonUuid=" + entity).isEmpty());
        // The golem bursts apart 80 ticks after it began and the Pokémon shows again.
        assertTrue(SpawnAnimationTracker.isHiddenOnServer(entity));
        // Ticks since send-out: 1 + 4 + 1 + 20 + 54 = 80, so the Pokémon is still hidden.
        TestGame.type(game, "tick 54");
        assertTrue(SpawnAnimationTracker.isHiddenOnServer(entity));
        // The 81st tick brings the unhide payload.
        assertTrue(TestGame.type(game, "tick 1").contains("[payload] HidePokemonPayload[pokemonUuid=" + entity + ", hidden=false]"));
        assertFalse(SpawnAnimationTracker.isHiddenOnServer(entity));
        // Eevee's non-uniform scale is no longer tracked by this point.
        assertFalse(SpawnAnimationTracker.hasNonUniformScale(eevee.getEntity().method_5667()));
    }

    @Test
    void aPlayerWhoStartsTrackingAHiddenPokemonIsToldItIsHiddenUntilTheBeaconShowsIt() {
        Main game = TestGame.start();
        Pokemon pokemon = add(game, "eevee", 5, sticker("beacon_seal"));
        List<String> out = TestGame.type(game, "sendout 1", "tick 1");
        UUID entity = pokemon.getEntity().method_5667();
        // The beacon seal spawns ten fake blocks.
        assertEquals(10, starting(out, "[entity appears] ball_stickers:fake_block").size());
        List<class_2596> told = new ArrayList<>();
        // A second player, "Late", joins over a connection that collects every packet it is sent
        // into told.
        game.server().connect("Late", new class_2535(told::add));
        class_2658 hide = told.stream().filter(class_2658.class::isInstance).map(class_2658.class::cast).findFirst().orElseThrow();
        // The first class_2658 packet sent to the late player must decode, through
        // HidePokemonPayload.CODEC, to a hide payload for the Pokémon.
        assertEquals(new HidePokemonPayload(entity, true), HidePokemonPayload.CODEC.decode(hide.buf()));
        out = TestGame.type(game, "tick 41");
        assertTrue(out.contains("[payload] HidePokemonPayload[pokemonUuid=" + entity + ", hidden=false]"), out.toString());
        // Forty-one more ticks show the Pokémon, and all ten fake blocks leave.
        assertEquals(10, starting(out, "[entity leaves] ball_stickers:fake_block").size());
    }

    @Test
    void recallShowsABeamInTheColoursTheServerSentAtSendOut() {
        Main game = TestGame.start();
        Pokemon pokemon = add(game, "pikachu", 5, sticker("recallbeam_seal", 0, 0, 0, "minecraft:red_stained_glass"));
        assertFalse(starting(TestGame.type(game, "sendout 1", "tick 1"), "[payload] RecallBeamColorPayload").isEmpty());
        UUID entity = pokemon.getEntity().method_5667();
        // The red glass framed on the seal gives one beam colour, which the server keeps under the
        // entity's UUID.
        assertArrayEquals(new int[] {0xB02E26}, RecallBeamTracker.getServerColors(entity));
        List<String> out = TestGame.type(game, "recall 1");
        assertEquals(1, starting(out, "[entity appears] ball_stickers:recall_beam").size());
        // Finds the first RecallBeamEntity among the entities of the server's method_30002 world.
        RecallBeamEntity beam = StreamSupport.stream(game.server().method_30002().method_27909().spliterator(), false)
                .filter(RecallBeamEntity.class::isInstance).map(RecallBeamEntity.class::cast).findFirst().orElseThrow();
        assertEquals(0xB02E26, beam.getBeamColor());
        assertFalse(starting(out, "[payload] RecallBeamColorPayload[pokemonUuid=" + entity).isEmpty());
    }

    @Test
    void recallAndFaintDropThePokemonsQueuedEffectsAndStopItsJukebox() {
        // Runs once for recall and once for faint, each in a fresh game.
        for (String leave : List.of("recall", "faint")) {
            Main game = TestGame.start();
            // The heart seal is queued 20 ticks out, and the music box plays the cat disc.
            add(game, "eevee", 5, sticker("heart_seal_a", 0, 0, 20, null), sticker("musicbox", 0, 0, 0, "minecraft:music_disc_cat"));
            TestGame.type(game, "sendout 1", "tick 2");
            // Recall or faint comes two ticks after send-out, well before the heart seal is due,
            // then forty ticks run.
            List<String> out = TestGame.type(game, leave + " 1", "tick 40");
            assertEquals(List.of("[stop sound] minecraft:music_disc.cat"), starting(out, "[stop sound]"), leave);
            assertEquals(1, starting(out, "[entity leaves] ball_stickers:fake_block").size(), leave);
            // No particles at all means the queued heart seal was dropped.
            assertTrue(starting(out, "[particles]").isEmpty(), leave + ": " + out);
        }
    }

    @Test
    void debugClearAndCleartrackerReportAndClearTheLookedAtPokemon() {
        Main game = TestGame.start();
        add(game, "pikachu", 5, sticker("recallbeam_seal", 0, 0, 0, "minecraft:red_stained_glass"));
        // "look 1" aims the player at the sent-out Pikachu, which is what the commands below act
        // on.
        TestGame.type(game, "sendout 1", "tick 1", "look 1");
        List<String> debug = TestGame.type(game, "/ballstickers debug");
        assertTrue(debug.containsAll(List.of("Species: pikachu", "Storage Stickers: 1",
                "  - recallbeam_seal [framed: minecraft:red_stained_glass]", "Tracker (Entity UUID) - hasColors: true")), debug.toString());
        // cleartracker clears only the recall beam tracker; the stored sticker is cleared later by
        // "clear".
        assertEquals(List.of("Cleared recall beam tracker for pikachu"), starting(TestGame.type(game, "/ballstickers cleartracker"), "Cleared"));
        assertFalse(TestGame.type(game, "/ballstickers debug").contains("Tracker (Entity UUID) - hasColors: true"));
        assertEquals(List.of("Cleared all sticker data for pikachu"), starting(TestGame.type(game, "/ballstickers clear"), "Cleared"));
        assertTrue(TestGame.type(game, "/ballstickers debug").contains("Storage Stickers: None"));
    }

    @Test
    void fallingSwordsLandOnTopOfTheGroundInThePoseTheServerRolled() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        List<FallingSwordEntity> swords = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Thirty swords start at x 0 to 29 and at heights from 76 up to 79.77, in steps of
            // 0.13.
            swords.add(new FallingSwordEntity(world, i, 76 + i * 0.13, 10.5, 0));
            world.method_8649(swords.get(i));
        }
        TestGame.type(game, "tick 40");
        for (FallingSwordEntity sword : swords) {
            // Looked up by entity id in the client's field_1687, to compare the client's view of
            // the sword with the server's.
            FallingSwordEntity copy = (FallingSwordEntity) game.client().field_1687.method_8469(sword.method_5628());
            // The ground's top block is y 63: a sword rests above it, at 64.2 stuck or 64.02 flat.
            assertEquals(64, (int) Math.floor(sword.method_23318()), "sword landed at " + sword.method_23318());
            // The stuck and laying-flat flags must agree between the server sword and its client
            // copy.
            assertEquals(List.of(sword.isStuck(), sword.isLayingFlat()), List.of(copy.isStuck(), copy.isLayingFlat()));
        }
    }

    @Test
    void aWhispFadesOutAtTheEndOfTheLifetimeItWasGiven() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        WhispEntity shorter = new WhispEntity(world, 0.5, 65, 10.5);
        WhispEntity longer = new WhispEntity(world, 0.5, 65, 10.5);
        shorter.setLifetime(100);
        longer.setLifetime(1300);
        world.method_8649(shorter);
        world.method_8649(longer);
        TestGame.type(game, "tick 90");
        // Ninety ticks into a 100-tick life, the shorter whisp's alpha has dropped to 0.55.
        assertEquals(0.55F, shorter.getAlpha(), 0.001F);
        TestGame.type(game, "tick 1160");
        // After 1250 ticks, 50 before the end of its 1300-tick life, the longer whisp is still in
        // the world at full alpha.
        assertFalse(longer.method_31481());
        assertEquals(1.0F, longer.getAlpha());
    }
}
