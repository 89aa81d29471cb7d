/*
 * Rolls loot tables by command and checks that named tables gain the mod's pools, then rewrites
 * the config file to show that the rates are read from it at load.
 */
package solberel.ball_stickers.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.config.ModConfig;

class StickerLootModifierTest {
    /**
     * Only the first output line, the roll summary, is kept.
     */
    private static String roll(Main game, String table, int times) {
        return TestGame.type(game, "loot " + table + " " + times).get(0);
    }

    @Test
    void namedTablesGetTheModsPools() {
        Main game = TestGame.start();
        assertTrue(roll(game, "minecraft:chests/simple_dungeon", 500).contains("(ball_stickers:"));
        assertTrue(roll(game, "minecraft:entities/blaze", 500).contains("Fire Seal A (ball_stickers:fire_seal_a)"));
    }

    /** The rates come from the config read when the tables load: a source switched off adds nothing, a rate caps at 1. */
    @Test
    void configDrivesTheRates() throws Exception {
        // This start comes before the config file is read, and its game is not used.
        TestGame.start();
        Path file = FabricLoaderImpl.INSTANCE.getConfigDir().resolve("ball_stickers.json");
        String defaults = Files.readString(file);
        try {
            // replace only matches these exact texts; if the defaults are spelled differently the
            // file stays the same and the checks below fail.
            Files.writeString(file, defaults.replace("\"enableChestLoot\": true", "\"enableChestLoot\": false")
                    .replace("\"globalRarityMultiplier\": 0.5", "\"globalRarityMultiplier\": 1000.0"));
            // Reloaded before the next start, so the tables load with the changed rates.
            ModConfig.load();
            Main game = TestGame.start();
            assertEquals("Rolled minecraft:chests/simple_dungeon 300 times: nothing", roll(game, "minecraft:chests/simple_dungeon", 300));
            // At a 1000× multiplier every pool caps at 1, so a single roll gives one of each of
            // the magma cube's three pool items.
            assertEquals("Rolled minecraft:entities/magma_cube 1 times: {Dirty Seal (ball_stickers:dirty_seal)=1, "
                    + "Fire Seal A (ball_stickers:fire_seal_a)=1, Slime Seal (ball_stickers:slime_seal)=1}",
                    roll(game, "minecraft:entities/magma_cube", 1));
            // "piglin" holds "pig", yet piglins get only their own pools, not the passive mobs'.
            assertEquals("Rolled minecraft:entities/piglin 1 times: {Coin Sticker (ball_stickers:coin_sticker)=1, "
                    + "Midas Seal (ball_stickers:midas_seal)=1, Noteblock Piglin Seal (ball_stickers:noteblock_piglin_seal)=1}",
                    roll(game, "minecraft:entities/piglin", 1));
        } finally {
            // The finally block restores the file and reloads it, so later tests see the defaults
            // even if an assertion fails.
            Files.writeString(file, defaults);
            ModConfig.load();
        }
    }
}
