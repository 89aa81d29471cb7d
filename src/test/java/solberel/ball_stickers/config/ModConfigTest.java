/*
 * Points the loader at a fresh game directory before each test and restores the old one
 * afterwards. ModConfig's file is written and read there. The restore reloads the config so later
 * tests see the settings from the original directory again.
 */
package solberel.ball_stickers.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;

class ModConfigTest {
    private Path previousGameDir;
    private Path file;

    @BeforeEach
    void useFreshGameDir() {
        // The game is started before the directory is swapped, so the directory saved below is the
        // one the game uses.
        TestGame.start();
        previousGameDir = FabricLoaderImpl.INSTANCE.getGameDir();
        Path dir = TestGame.newGameDir();
        FabricLoaderImpl.INSTANCE.setGameDir(dir);
        file = dir.resolve("config/ball_stickers.json");
    }

    @AfterEach
    void restore() {
        FabricLoaderImpl.INSTANCE.setGameDir(previousGameDir);
        // Reloads from the restored directory so the settings written by this test do not stay
        // loaded.
        ModConfig.load();
    }

    @Test
    void missingFileIsCreatedWithDefaultsAndReadBack() throws Exception {
        // There is no file in the fresh directory yet, so this load writes the defaults out.
        ModConfig.load();
        assertTrue(Files.exists(file));
        assertTrue(Files.readString(file).contains("\"globalRarityMultiplier\": 0.5"));
        assertEquals(0.5, ModConfig.get().globalRarityMultiplier);

        // This edits the saved text directly, so it depends on the exact spacing ModConfig writes.
        Files.writeString(file, Files.readString(file).replace("\"enableChestLoot\": true", "\"enableChestLoot\": false"));
        ModConfig.load();
        assertFalse(ModConfig.get().enableChestLoot);
        // With chest loot turned off, the rate is 0 even for a base of 0.5.
        assertEquals(0f, ModConfig.get().getChestLootRate(0.5f));
    }

    @Test
    void unreadableFileIsReplacedByDefaults() throws Exception {
        Files.createDirectories(file.getParent());
        // Text that isn't valid JSON makes the load fall back to defaults and write them over the
        // broken file.
        Files.writeString(file, "{ not json");
        ModConfig.load();
        assertTrue(ModConfig.get().enableChestLoot);
        assertTrue(Files.readString(file).contains("\"enableChestLoot\": true"));
    }
}
