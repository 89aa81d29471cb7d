package solberel.ball_stickers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;

/**
 * Starts the stand-in game with the mod, as the README's start command does, in a fresh game
 * directory; the mod's entry points run once per test JVM.
 */
public final class TestGame {
    private TestGame() {
    }

    /**
     * Each call makes a new temporary directory, so saved state never carries from one test into
     * the next. It is not deleted afterwards.
     */
    public static Path newGameDir() {
        try {
            return Files.createTempDirectory("ball_stickers-test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Main start() {
        return Main.start(newGameDir());
    }

    /** Types the lines as the player would and returns what the game printed. */
    public static List<String> type(Main game, String... lines) {
        // Discards earlier output so only what these lines print is returned.
        game.takeOutput();
        for (String line : lines) {
            game.run(line);
        }
        return game.takeOutput();
    }
}
