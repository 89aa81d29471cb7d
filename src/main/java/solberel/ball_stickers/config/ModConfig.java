/*
 * Holds the mod's drop-rate settings as a lazily loaded singleton backed by a pretty-printed JSON
 * file in the Fabric config directory. get() loads on first use; load() parses the file, falling
 * back to a default instance and writing it out when the file is absent or unreadable; save()
 * writes the current instance back. Each rate method scales a caller's base chance by the global
 * multiplier and a source multiplier, returns 0 when that source's enable flag is off, and caps
 * the result at 1.0.
 */
package solberel.ball_stickers.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import solberel.ball_stickers.Ball_stickers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuration for Ball Stickers mod
 * Controls rarity multipliers for different sources
 */
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "ball_stickers.json";
    
    /**
     * Null until the first get() or load(); save() writes whatever this holds, so a config must be
     * loaded before saving.
     */
    private static ModConfig INSTANCE;
    
    // === RARITY MULTIPLIERS ===
    // Drop chances are multiplied by these values (higher = more drops, capped at 100%)
    
    // Global multiplier applied to all sticker drops
    public double globalRarityMultiplier = 0.5;
    
    // Mob drops - multiply base chances (higher = more often)
    public double mobDropMultiplier = 1.0;
    
    // Loot chest multipliers - higher = higher chances
    public double chestLootMultiplier = 1.0;
    
    // Boss drop multiplier
    public double bossDropMultiplier = 1.0;
    
    // Dirty seal drop multiplier
    public double dirtySealMultiplier = 1.0;

    // Sticker box drop multiplier
    public double stickerBoxMultiplier = 1.0;
    
    // === SOURCE ENABLERS ===
    public boolean enableMobDrops = true;
    public boolean enableChestLoot = true;
    public boolean enableBossDrops = true;
    public boolean enableDirtySealDrops = true;
    public boolean enableStickerBoxDrops = true;
    
    // Mob drop sources
    public boolean enableFireMobDrops = true;
    public boolean enableWaterMobDrops = true;
    public boolean enableEndMobDrops = true;
    public boolean enableUndeadMobDrops = true;
    public boolean enablePassiveMobDrops = true;
    
    // Loot chest sources
    public boolean enableOceanChestLoot = true;
    public boolean enableNetherChestLoot = true;
    public boolean enableEndChestLoot = true;
    public boolean enableDungeonChestLoot = true;
    public boolean enableVillageChestLoot = true;
    public boolean enableTrialChambersLoot = true;
    
    /**
     * Gson builds instances through this no-arg constructor, so field initializers act as defaults
     * for keys missing from the file.
     */
    private ModConfig() {}
    
    /**
     * Only the first call reads the file; later calls return the cached instance, so edits on disk
     * take effect only after an explicit load().
     */
    public static ModConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }
    
    public static void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                INSTANCE = GSON.fromJson(json, ModConfig.class);
                // An empty file parses to null
                if (INSTANCE == null) {
                    INSTANCE = new ModConfig();
                }
                Ball_stickers.LOGGER.info("Loaded Ball Stickers config from {}", configPath);
            } catch (IOException | JsonParseException e) {
                Ball_stickers.LOGGER.error("Failed to load config, using defaults", e);
                INSTANCE = new ModConfig();
                // Overwrites the unreadable file with defaults, so the malformed contents are
                // lost.
                save(); // Save defaults
            }
        } else {
            Ball_stickers.LOGGER.info("No config found, creating default config at {}", configPath);
            INSTANCE = new ModConfig();
            save();
        }
    }
    
    public static void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
        
        try {
            Files.writeString(configPath, GSON.toJson(INSTANCE));
            Ball_stickers.LOGGER.info("Saved Ball Stickers config to {}", configPath);
        } catch (IOException e) {
            // Failure is only logged; the in-memory INSTANCE stays in use.
            Ball_stickers.LOGGER.error("Failed to save config", e);
        }
    }
    
    /**
     * Calculate final drop rate for a source
     * @param baseRate The base drop rate (e.g., 0.05 = 5%)
     * @return Modified drop rate
     */
    public float getMobDropRate(float baseRate) {
        if (!enableMobDrops) return 0f;
        // With the default global 0.5 and mob 1.0, a base of 0.05 gives 0.025; a mob multiplier of
        // 60 would give 1.5, capped to 1.0.
        return (float)Math.min(1.0, baseRate * globalRarityMultiplier * mobDropMultiplier);
    }
    
    public float getChestLootRate(float baseRate) {
        if (!enableChestLoot) return 0f;
        return (float)Math.min(1.0, baseRate * globalRarityMultiplier * chestLootMultiplier);
    }
    
    public float getBossDropRate(float baseRate) {
        if (!enableBossDrops) return 0f;
        return (float)Math.min(1.0, baseRate * globalRarityMultiplier * bossDropMultiplier);
    }
    
    public float getDirtySealRate(float baseRate, boolean isMob) {
        if (!enableDirtySealDrops) return 0f;
        // The seal's chance follows its source: mobs use the mob multiplier, anything else the
        // chest one, before the seal's own multiplier applies.
        double sourceMultiplier = isMob ? mobDropMultiplier : chestLootMultiplier;
        return (float)Math.min(1.0, baseRate * globalRarityMultiplier * sourceMultiplier * dirtySealMultiplier);
    }

    public float getStickerBoxRate(float baseRate) {
        if (!enableStickerBoxDrops) return 0f;
        // The chest multiplier is chained in here too, so raising chestLootMultiplier also raises
        // sticker box rates.
        return (float)Math.min(1.0, baseRate * globalRarityMultiplier * chestLootMultiplier * stickerBoxMultiplier);
    }
}
