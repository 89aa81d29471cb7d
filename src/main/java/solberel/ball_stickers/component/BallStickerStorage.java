package solberel.ball_stickers.component;

import com.mojang.serialization.DataResult;

import solberel.ball_stickers.Ball_stickers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Persistent storage for Pokemon ball sticker data.
 * Uses a single storage system that persists across server restarts.
 */
public class BallStickerStorage extends class_18 {
    /**
     * Key under which the saved data file is stored in the overworld's persistent state.
     */
    private static final String STORAGE_ID = "ball_stickers_ball_stickers";

    // The single storage location - saved to server world data
    private final Map<UUID, BallStickerData> pokemonStickers = new HashMap<>();

    // In-memory cache of sticker data
    private static final Map<UUID, BallStickerData> memoryStorage = new HashMap<>();

    // Current server instance - set by setServer
    private static MinecraftServer serverInstance = null;

    /**
     * Sets the server instance and loads data from persistent storage.
     */
    public static void setServer(MinecraftServer server) {
        // Loading fills memoryStorage; entries already in the map stay unless their key is
        // overwritten.
        serverInstance = server;
        if (server != null) {
            // Load existing data from storage into memory
            BallStickerStorage storage = get(server);
            if (storage != null) {
                memoryStorage.putAll(storage.pokemonStickers);
                Ball_stickers.LOGGER.info("[Ball Stickers] Loaded {} Pokemon sticker configs from persistent storage",
                        storage.pokemonStickers.size());
            }
        }
    }

    /**
     * Saves data to persistent storage and clears the server instance and memory cache.
     */
    public static void clearServer() {
        if (serverInstance != null) {
            // Save all in-memory data to persistent storage
            BallStickerStorage storage = get(serverInstance);
            if (storage != null) {
                for (Map.Entry<UUID, BallStickerData> entry : memoryStorage.entrySet()) {
                    // Memory entries overwrite persisted ones, but persisted keys missing from
                    // memory are kept.
                    storage.pokemonStickers.put(entry.getKey(), entry.getValue());
                }
                // Marked dirty so the data file is written on the next world save.
                storage.method_78(true);
                Ball_stickers.LOGGER.info("[Ball Stickers] Saved {} Pokemon sticker configs to persistent storage",
                        memoryStorage.size());
            }
        }
        serverInstance = null;
        // Cleared after saving so data from this server does not carry over to the next one.
        memoryStorage.clear();
    }

    public static BallStickerStorage get(MinecraftServer server) {
        if (server == null) {
            return null;
        }

        // Always stored in the overworld's state manager, whichever dimension the Pokemon is in.
        class_26 manager = server.method_3847(class_1937.field_25179).method_17983();
        // The data fixer type is null, so saved data is never upgraded.
        return manager.method_17924(new class_18.class_8645<>(
                BallStickerStorage::new,
                BallStickerStorage::fromNbt,
                null
        ), STORAGE_ID);
    }

    /**
     * Gets sticker data for a Pokemon.
     * Uses memory cache for fast access.
     */
    public static BallStickerData getData(UUID pokemonUuid) {
        // Reads memory only; returns EMPTY, never null, for unknown keys.
        return memoryStorage.getOrDefault(pokemonUuid, BallStickerData.EMPTY);
    }

    /**
     * Sets sticker data for a Pokemon.
     * Saves to both memory and persistent storage if server is available.
     */
    public static void setData(UUID pokemonUuid, BallStickerData data) {
        // Always save to memory for immediate access
        if (data != null && !data.stickers().isEmpty()) {
            // Empty or null data removes the entry, so stored configs always have at least one
            // sticker.
            memoryStorage.put(pokemonUuid, data);
        } else {
            memoryStorage.remove(pokemonUuid);
        }

        // Also save to persistent storage if server is available
        if (serverInstance != null) {
            BallStickerStorage storage = get(serverInstance);
            if (storage != null) {
                if (data != null && !data.stickers().isEmpty()) {
                    storage.pokemonStickers.put(pokemonUuid, data);
                } else {
                    storage.pokemonStickers.remove(pokemonUuid);
                }
                // Every change is marked dirty at once so it is saved without waiting for
                // clearServer.
                storage.method_78(true);
            }
        }
    }

    /**
     * Clears sticker data for a Pokemon.
     */
    public static void clearData(UUID pokemonUuid) {
        memoryStorage.remove(pokemonUuid);

        if (serverInstance != null) {
            BallStickerStorage storage = get(serverInstance);
            if (storage != null) {
                storage.pokemonStickers.remove(pokemonUuid);
                storage.method_78(true);
            }
        }

        Ball_stickers.LOGGER.info("[Ball Stickers] Cleared sticker data for Pokemon {}", pokemonUuid);
    }

    /**
     * Gets sticker data directly from persistent storage (for instance methods).
     */
    public BallStickerData getDataFromStorage(UUID pokemonUuid) {
        return pokemonStickers.getOrDefault(pokemonUuid, BallStickerData.EMPTY);
    }

    /**
     * Sets sticker data directly to persistent storage (for instance methods).
     */
    public void setDataInStorage(UUID pokemonUuid, BallStickerData data) {
        if (data != null && !data.stickers().isEmpty()) {
            pokemonStickers.put(pokemonUuid, data);
        } else {
            pokemonStickers.remove(pokemonUuid);
        }
        // setData repeats this write on the server's instance and also updates the memory cache.
        method_78(true);

        // Also update memory cache
        setData(pokemonUuid, data);
    }

    // ==================== Persistence ====================

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 stickersNbt = new class_2487();

        for (Map.Entry<UUID, BallStickerData> entry : pokemonStickers.entrySet()) {
            DataResult<class_2520> result = BallStickerData.CODEC.encodeStart(class_2509.field_11560, entry.getValue());
            // Entries that fail to encode are left out of the save without any message.
            result.result().ifPresent(encoded ->
                    stickersNbt.method_10566(entry.getKey().toString(), encoded)
            );
        }

        nbt.method_10566("pokemon_stickers", stickersNbt);
        return nbt;
    }

    public static BallStickerStorage fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        BallStickerStorage storage = new BallStickerStorage();

        class_2487 stickersNbt = nbt.method_10562("pokemon_stickers");
        // Keys are UUID strings; each bad key is logged and skipped without stopping the load.
        for (String key : stickersNbt.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                BallStickerData.CODEC.parse(class_2509.field_11560, stickersNbt.method_10580(key))
                        .result()
                        .ifPresent(data -> {
                            storage.pokemonStickers.put(uuid, data);
                            // Also load into memory cache
                            memoryStorage.put(uuid, data);
                        });
            } catch (IllegalArgumentException e) {
                Ball_stickers.LOGGER.warn("Invalid UUID in ball sticker storage: {}", key);
            }
        }

        return storage;
    }
}
