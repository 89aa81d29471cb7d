/*
 * Spawns particles through the server world and inspects what the client's particle manager made
 * of them. Particle types under the mod's namespace are grouped by the class of their factory, so
 * each distinct factory is exercised once. After three ticks it checks how each particle moved,
 * and after two hundred ticks that all have gone. A second test follows one coin particle until it
 * lands.
 */
package solberel.ball_stickers.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.client.particle.FadingParticle;
import solberel.ball_stickers.client.particle.ItemFrameParticle;
import solberel.ball_stickers.client.particle.LineParticle;
import solberel.ball_stickers.client.particle.StickerParticle;
import solberel.ball_stickers.registry.ModParticles;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3940;
import net.minecraft.class_703;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

/** Particles the server spawns, made on the client by the mod's factories. */
class ClientParticlesTest {
    @Test
    void eachFactoryKindMakesItsParticleWhichMovesAndAgesOut() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        // Keyed by factory class; putIfAbsent keeps the first registered type per class, and the
        // insertion order follows the registry.
        Map<Class<?>, class_2396<?>> kinds = new LinkedHashMap<>();
        for (class_2396<?> type : class_7923.field_41180) {
            if (!class_7923.field_41180.method_10221(type).method_12836().equals("ball_stickers")) continue;
            // Each mod particle type must have a client factory, or the lookup on the next line
            // would have nothing to group.
            assertNotNull(ParticleFactoryRegistry.getInstance().factory(type), type.toString());
            kinds.putIfAbsent(ParticleFactoryRegistry.getInstance().factory(type).getClass(), type);
        }
        assertEquals(20, kinds.size());
        // Each call must yield exactly one client particle, as the count of 20 below requires.
        kinds.values().forEach(type -> world.method_14199((class_2400) type, 0.5, 66, 4.5, 0, 0.1, 0.05, 0.1, 1.0));
        List<class_703> particles = new ArrayList<>(game.client().field_1713.particles());
        assertEquals(20, particles.size());
        // A snapshot of each start position taken now, so it can be compared by value after the
        // ticks; index i in both lists refers to the same particle.
        List<String> before = particles.stream().map(particle -> particle.pos().toString()).toList();

        TestGame.type(game, "tick 3");
        for (int i = 0; i < particles.size(); i++) {
            class_703 particle = particles.get(i);
            assertTrue(particle.method_3086());
            // Line particles stay in place and are checked by their growth value instead of their
            // position.
            if (particle instanceof LineParticle line) {
                assertTrue(line.method_18132(1) > 0.3F, "a line particle grows in place");
            } else if (!(particle instanceof FadingParticle)) {
                assertNotEquals(before.get(i), particle.pos().toString(), particle.getClass().getSimpleName());
                assertTrue(particle instanceof StickerParticle || particle instanceof ItemFrameParticle);
            }
        }
        TestGame.type(game, "tick 200");
        // An empty manager after 200 ticks means every kind has a finite lifetime shorter than
        // that.
        assertEquals(List.of(), game.client().field_1713.particles());
    }

    @Test
    void coinFallsBackOntoTheGroundAndRestsThere() {
        Main game = TestGame.start();
        // One coin, 0.5 above y 64, with all velocity arguments zero.
        game.player().method_51469().method_14199(ModParticles.COIN, 0.5, 64.5, 4.5, 0, 0, 0, 0, 0);
        class_3940 coin = (class_3940) game.client().field_1713.particles().get(0);
        assertInstanceOf(StickerParticle.class, coin);
        TestGame.type(game, "tick 60");
        // After 60 ticks it rests 0.01 above y 64, and the 1e-9 tolerance means it must settle at
        // exactly that height.
        assertEquals(64.01, coin.pos().field_1351, 1e-9);
        assertTrue(coin.method_3086());
    }
}
