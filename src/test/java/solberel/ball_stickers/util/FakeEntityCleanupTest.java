/*
 * Checks the three ways fake block entities leave the world: the cleanfake command removes all of
 * them at any distance, a player disconnecting removes those near them, and a server start removes
 * those already placed before it.
 */
package solberel.ball_stickers.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.entity.FakeBlockEntity;

class FakeEntityCleanupTest {
    private static FakeBlockEntity spawnFake(class_3218 world, double x) {
        FakeBlockEntity fake = new FakeBlockEntity(world, x, 64, 0, class_2246.field_10340.method_9564(), null, "idle");
        world.method_8649(fake);
        return fake;
    }

    @Test
    void fakeEntitiesAreRemovedByCommandAtStartAndAroundALeavingPlayer() {
        Main game = TestGame.start();
        class_3218 world = game.player().method_51469();
        spawnFake(world, 3);
        spawnFake(world, 200);
        // Both fakes go, the one 200 blocks out as well; lines starting with "[" are event logs
        // and are filtered out.
        assertEquals(List.of("Removed 2 fake entities from all worlds"), TestGame.type(game, "/ballstickers cleanfake").stream()
                .filter(line -> !line.startsWith("[")).toList());

        FakeBlockEntity near = spawnFake(world, 10);
        FakeBlockEntity far = spawnFake(world, 100);
        // The fake at x 10 is removed and the one at x 100 is not, so the disconnect radius lies
        // between those distances.
        game.server().disconnect(game.player());
        assertTrue(near.method_31481());
        assertFalse(far.method_31481());

        // The fake is added before start runs, so removing it is the start's doing.
        MinecraftServer restarted = new MinecraftServer(TestGame.newGameDir());
        FakeBlockEntity left = spawnFake(restarted.method_30002(), 0);
        restarted.start();
        assertTrue(left.method_31481());
    }
}
