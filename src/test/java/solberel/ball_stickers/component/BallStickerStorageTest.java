/*
 * Stores a sticker setup for a random Pokémon UUID and stops the game. It then checks that nothing
 * is left in memory but the save file exists, and starts the server again from the same directory
 * to read the setup back.
 */
package solberel.ball_stickers.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2960;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;

class BallStickerStorageTest {
    @Test
    void stickerSetupsSurviveAServerRestart() {
        Main game = TestGame.start();
        // Captured before stopping, because the restart must load the same world directory.
        Path dir = FabricLoaderImpl.INSTANCE.getGameDir();
        UUID pokemon = UUID.randomUUID();
        BallStickerData data = new BallStickerData(List.of(new BallStickerData.AppliedSticker(
                class_2960.method_60655("ball_stickers", "heart_seal_a"), 1.5f, 2f, 10,
                class_2960.method_60656("red_stained_glass"))), 2);
        BallStickerStorage.setData(pokemon, data);
        game.stop();
        // After the stop, the lookup returns EMPTY, so the value read after the restart can only
        // come from the file.
        assertEquals(BallStickerData.EMPTY, BallStickerStorage.getData(pokemon));
        assertTrue(Files.exists(dir.resolve("world/data/ball_stickers_ball_stickers.dat")));

        Main.start(dir);
        assertEquals(data, BallStickerStorage.getData(pokemon));
    }
}
