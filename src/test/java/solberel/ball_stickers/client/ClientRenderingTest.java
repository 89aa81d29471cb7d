/*
 * Checks what the client draws by driving the game with typed commands such as party add, sendout,
 * tick, frame and recall. It reads the text lines a frame prints, shaped "[draw] type #... by
 * NameRenderer: N vertices, size ..., layers {...}, colours [...], animation ...". It also reads
 * the vertices left in the client's buffer after the last frame. Sticker effects are set up by
 * writing BallStickerData for a party Pokémon's UUID before it is sent out. Other tests spawn the
 * mod's entities straight into the server world.
 */
package solberel.ball_stickers.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.client.util.PokemonRendererAccessor;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.effect.SpawnAnimationTracker;
import solberel.ball_stickers.entity.DoublePokemonEntity;
import solberel.ball_stickers.entity.FakeCreeperEntity;
import solberel.ball_stickers.entity.InkBlotchEntity;
import solberel.ball_stickers.entity.InkProjectileEntity;
import solberel.ball_stickers.entity.ShadowPoolEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.class_1299;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4597.class_4598.Vertex;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

/** What the client draws in a frame: the mod's entities, and Cobblemon's Pokémon through the mod's mixins. */
class ClientRenderingTest {
    /**
     * Returns only the first draw line for the entity type, so with several entities of one type
     * only the first is checked. A missing draw fails with the whole frame in the message.
     */
    private static String drawn(List<String> frame, String entityType) {
        return frame.stream().filter(line -> line.startsWith("[draw] " + entityType + " #")).findFirst()
                .orElseThrow(() -> new AssertionError(entityType + " was not drawn: " + frame));
    }

    /** The vertices the last frame drew with the texture. */
    private static List<Vertex> vertices(Main game, String texture) {
        // The buffer's vertices come from the latest frame only. Filtering on the layer texture
        // separates one model's vertices from everything else drawn.
        return game.client().method_22940().method_23000().vertices.stream()
                .filter(v -> v.layer.texture().toString().equals(texture)).toList();
    }

    /**
     * Relies on the fresh game's party being empty, so the added Pokémon lands in slot 0.
     */
    private static Pokemon pikachu(Main game) {
        TestGame.type(game, "party add pikachu electric");
        return Cobblemon.INSTANCE.getStorage().getParty(game.player()).get(0);
    }

    @Test
    void recallBeamIsDrawnInTheBallsColourAndTheRendererKeepsItsOwn() {
        Main game = TestGame.start();
        Pokemon pikachu = pikachu(game);
        // One recallbeam_seal on the ball, with zero placement values and AppliedSticker.NONE.
        BallStickerStorage.setData(pikachu.getUuid(), new BallStickerData(List.of(new BallStickerData.AppliedSticker(
                class_2960.method_60655("ball_stickers", "recallbeam_seal"), 0, 0, 0, BallStickerData.AppliedSticker.NONE)), 5));
        String beam = drawn(TestGame.type(game, "sendout 1", "tick 1", "frame"), "cobblemon:pokemon");
        // The beam goes through the beacon beam layer with 24 vertices and carries the #FF3399FF
        // tint.
        assertTrue(beam.contains("beacon_beam_translucent minecraft:textures/entity/beacon_beam.png=24"), beam);
        assertTrue(beam.contains("#FF3399FF"), beam);
        // After the frame the accessor's colour is back to opaque white, so the tint must not
        // carry over to Pokémon drawn later.
        assertEquals(new Vector4f(1, 1, 1, 1), PokemonRendererAccessor.getRecallBeamColour());
    }

    @Test
    void hiddenPokemonIsDrawnAtNearZeroScaleWithoutShadowAndScaledOnceRevealed() {
        Main game = TestGame.start();
        PokemonEntity entity = pikachu(game).sendOut(game.player().method_51469(), game.player().method_19538(), 0);
        class_3218 world = game.player().method_51469();
        TestGame.type(game, "tick 20");
        SpawnAnimationTracker.hideForSpawnAnimation(world, entity.method_5667(), entity.method_24515(), -1);
        String hidden = drawn(TestGame.type(game, "frame"), "cobblemon:pokemon");
        // A hidden Pokémon is still drawn, scaled to 0.001 on each axis, and gets no shadow layer.
        assertTrue(hidden.contains("24 vertices, size 0.001 x 0.001 x 0.001"), hidden);
        assertFalse(hidden.contains("entity_shadow"), hidden);

        SpawnAnimationTracker.revealPokemon(world, entity.method_5667(), entity.method_24515());
        SpawnAnimationTracker.setPokemonScale(world, entity.method_5667(), entity.method_24515(), 0.5F);
        String scaled = drawn(TestGame.type(game, "frame"), "cobblemon:pokemon");
        // 28 vertices are the body's 24 plus the shadow's 4, as the layer list in the next
        // assertion shows.
        assertTrue(scaled.contains("28 vertices, size 1.000 x 0.600 x 1.000"), scaled);
        assertTrue(scaled.contains("entity_shadow minecraft:textures/misc/shadow.png=4"), scaled);
    }

    @Test
    void eachModEntityTypeIsDrawnByItsRendererAsTheSendOutMakesIt() {
        Main game = TestGame.start();
        Pokemon pikachu = pikachu(game);
        List<BallStickerData.AppliedSticker> stickers = new ArrayList<>();
        // Every one of these seals goes on the same ball, so a single send-out triggers all their
        // effects.
        for (String path : List.of("doubles_seal", "dragonlight_seal", "earthquake_seal", "barrel_seal", "suprise_creeper_seal",
                "sword_marble", "library_seal", "golem_seal", "inferno_seal", "squid_seal", "magic_seal", "egg_seal",
                "shadow_rising_seal", "spotlight_seal", "whisp_seal", "recallbeam_seal")) {
            stickers.add(new BallStickerData.AppliedSticker(class_2960.method_60655("ball_stickers", path), 0, 0, 0,
                    BallStickerData.AppliedSticker.NONE));
        }
        BallStickerStorage.setData(pikachu.getUuid(), new BallStickerData(stickers, 5));
        // One frame right after the send-out, then six rounds of five ticks and a frame, covering
        // about 31 ticks. A final recall and frame follows, so entities that exist only briefly,
        // or only at recall, get a frame to appear in.
        List<String> frames = new ArrayList<>(TestGame.type(game, "sendout 1", "tick 1", "frame"));
        for (int i = 0; i < 6; i++) {
            frames.addAll(TestGame.type(game, "tick 5", "frame"));
        }
        frames.addAll(TestGame.type(game, "recall 1", "frame"));
        List<class_1299<?>> types = StreamSupport.stream(class_7923.field_41177.spliterator(), false)
                .filter(type -> class_7923.field_41177.method_10221(type).method_12836().equals("ball_stickers")).toList();
        // Matches the 17 entity entries StartTest counts for field_41177.
        assertEquals(17, types.size());
        for (class_1299<?> type : types) {
            StringBuilder renderer = new StringBuilder();
            // Builds the renderer name from the id path by capitalising each underscore-separated
            // word. For example, shadow_pool becomes ShadowPoolRenderer, so renaming an entity id
            // or its renderer class breaks this match.
            for (String word : class_7923.field_41177.method_10221(type).method_12832().split("_")) {
                renderer.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            // [1-9]\d* requires at least one vertex, so an entity drawn with zero vertices counts
            // as drawing nothing.
            String drawnBy = "\\[draw\\] " + type + " #.* by " + renderer + "Renderer: [1-9]\\d* vertices.*";
            assertTrue(frames.stream().anyMatch(line -> line.matches(drawnBy)), type + " drew nothing: " + frames);
        }
        // 24 vertices are a full cube of six four-vertex faces drawn with the grass block texture,
        // in white, playing the spin animation.
        assertTrue(drawn(frames, "ball_stickers:earthquake_block").endsWith("24 vertices, size 1.000 x 1.000 x 1.000, "
                + "layers {block minecraft:block/grass_block=24}, colours [#FFFFFFFF], animation animation.earthquake_block.spin"));
    }

    @Test
    void serverEntitiesAppearKeepInStepAndLeaveTheClientWorld() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        FakeCreeperEntity creeper = new FakeCreeperEntity(world, 2.5, 64, 2.5, false);
        world.method_8649(creeper);
        // The client copy is looked up by network id before any tick, so it must already exist
        // right after the server spawns the entity.
        FakeCreeperEntity copy = (FakeCreeperEntity) game.client().field_1687.method_8469(creeper.method_5628());
        assertEquals(creeper.method_5667(), copy.method_5667());

        creeper.setCharged(true);
        creeper.setSyncedYaw(90);
        creeper.method_5814(3.5, 65, 1.5);
        // One tick is enough for the charged flag, the yaw and the new position to reach the
        // client copy.
        TestGame.type(game, "tick 1");
        assertTrue(copy.isCharged());
        assertEquals(90, copy.method_36454());
        assertEquals(creeper.method_19538().toString(), copy.method_19538().toString());

        creeper.method_31472();
        TestGame.type(game, "tick 1");
        // After method_31472 and one tick, the id is gone from the client world and the copy
        // itself reports method_31481.
        assertNull(game.client().field_1687.method_8469(creeper.method_5628()));
        assertTrue(copy.method_31481());
    }

    @Test
    void aCloneIsDrawnWhereItStandsAndNotFurtherFromItsTarget() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        PokemonEntity target = pikachu(game).sendOut(world, game.player().method_19538(), 0);
        world.method_8649(new DoublePokemonEntity(world, target.method_23317() + 3, target.method_23318(), target.method_23321(), target));
        TestGame.type(game, "frame");
        // The Pokémon is drawn white, its clone 3 blocks away in the ghost's tint.
        List<Vertex> bodies = vertices(game, "cobblemon:textures/pokemon/pokemon.png");
        // -1 is the colour with every channel full, so untinted vertices belong to the real
        // Pokémon and all others to the clone.
        double pokemon = bodies.stream().filter(v -> v.color == -1).mapToDouble(v -> v.x).average().orElseThrow();
        double clone = bodies.stream().filter(v -> v.color != -1).mapToDouble(v -> v.x).average().orElseThrow();
        // The mean x values differ by the 3 blocks the clone was spawned at, so the clone is drawn
        // at its own position and not pulled toward its target.
        assertEquals(3, clone - pokemon, 0.001);
    }

    @Test
    void inkBlotchesFaceOutOfTheirBlockFaceAndInkPointsAlongItsFlight() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        for (class_2350 face : List.of(class_2350.field_11043, class_2350.field_11035)) {
            InkBlotchEntity blotch = new InkBlotchEntity(world, 0.5, 66, 10.5);
            blotch.setSurfaceDirection(face);
            world.method_8649(blotch);
            TestGame.type(game, "frame");
            // Vertices are relative to the camera, so the expected z is the blotch's 10.5 minus
            // the camera's z. It also adds 0.01 times the face's method_10165 value, which places
            // the square just off the block face on the side the face points to.
            double z = 10.5 - game.client().camera().method_19326().field_1350 + face.method_10165() * 0.01;
            List<Vertex> square = vertices(game, "ball_stickers:textures/entity/inkblotch.png");
            // A blotch is a single quad of four vertices, all at that one depth.
            assertEquals(4, square.size());
            square.forEach(v -> assertEquals(z, v.z, 0.001, face.name()));
            // Removing the blotch and ticking once keeps its quad out of the next face's frame.
            blotch.method_31472();
            TestGame.type(game, "tick 1");
        }
        // The velocity rises and moves toward +z at the same rate.
        world.method_8649(new InkProjectileEntity(world, 0.5, 70, 10.5, new class_243(0, 0.5, 0.5)));
        TestGame.type(game, "frame");
        List<Vertex> ink = vertices(game, "minecraft:textures/block/black_concrete.png");
        Vertex top = ink.stream().max(Comparator.comparingDouble(v -> v.y)).orElseThrow();
        Vertex bottom = ink.stream().min(Comparator.comparingDouble(v -> v.y)).orElseThrow();
        // The highest vertex lies further along +z than the lowest, so the shape leans along its
        // flight and does not point back down.
        assertTrue(top.z > bottom.z, "rising ink drawn pointing down");
    }

    @Test
    void shadowPoolDrawsItsModelAndShrinksOnTheClient() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        world.method_8649(new ShadowPoolEntity(world, 0.5, 64.01, 10.5, 3));
        // 85 ticks after spawning, the pool is still drawn with its 24-vertex model while playing
        // its shrink animation.
        String pool = drawn(TestGame.type(game, "tick 85", "frame"), "ball_stickers:shadow_pool");
        assertTrue(pool.contains("entity_cutout_no_cull ball_stickers:textures/entity/shadow_pool.png=24"), pool);
        assertTrue(pool.endsWith("animation animation.shadow_pool.shrink"), pool);
    }
}
