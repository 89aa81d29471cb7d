// Stand-in for Minecraft's ServerWorld: ticks its entities and tells its players what happens
// (sounds, particles, entities appearing and leaving).
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final List<class_3222> players = new ArrayList<>();

    public class_3218(MinecraftServer server, Path directory) {
        super(false);
        this.server = server;
        this.persistentStateManager = new class_26(directory.resolve("data"));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public List<class_3222> method_18456() {
        return players;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid) && !entity.method_31481()) return entity;
        }
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        // Every player starts tracking a new entity at once, whatever the distance, unlike
        // Minecraft, which does so only for players within the entity's tracking range.
        for (class_3222 player : players) {
            startTracking(entity, player);
        }
        return true;
    }

    private void startTracking(class_1297 entity, class_3222 player) {
        player.field_13987.method_14364(new class_2604(entity));
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
    }

    /** A player who joins sees every entity already in the world. */
    public void addPlayer(class_3222 player) {
        players.add(player);
        for (class_1297 entity : new ArrayList<>(entities)) {
            startTracking(entity, player);
        }
    }

    public void removePlayer(class_3222 player) {
        players.remove(player);
    }

    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        double range = 16.0 * Math.max(volume, 1.0F);
        for (class_3222 player : players) {
            if (player != except && player.method_5649(x, y, z) < range * range) {
                player.field_13987.method_14364(new class_2767(sound, category, x, y, z, volume, pitch));
            }
        }
    }

    /** Sends the particles to every player within 32 blocks; returns how many were told. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX,
            double deltaY, double deltaZ, double speed) {
        int told = 0;
        for (class_3222 player : players) {
            if (player.method_5649(x, y, z) < 32 * 32) {
                player.field_13987.method_14364(new class_2675(particle, x, y, z, (float) deltaX, (float) deltaY,
                        (float) deltaZ, (float) speed, count));
                told++;
            }
        }
        return told;
    }

    /** One game tick: the clock advances, every entity ticks, removed entities leave. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        for (class_3222 player : players) {
            player.method_5773();
        }
        sendEntityUpdates();
        removeDiscarded();
    }

    /** Tells the players where each entity and player is now, and the tracked values that changed. */
    private void sendEntityUpdates() {
        List<class_1297> all = new ArrayList<>(entities);
        all.addAll(players);
        for (class_1297 entity : all) {
            java.util.Map<class_2940<?>, Object> changed = new java.util.LinkedHashMap<>();
            entity.method_5841().takeDirty().forEach(data -> changed.put(data, entity.method_5841().method_12789(data)));
            for (class_3222 player : players) {
                // Every entity's position goes to every player on each tick, unlike Minecraft,
                // which sends movement only to the players tracking the entity, at intervals and
                // on change.
                player.field_13987.method_14364(new class_2777(entity));
                if (!changed.isEmpty()) player.field_13987.method_14364(new class_2739(entity.method_5628(), changed));
            }
        }
    }

    /** Drops the removed entities and tells the players. */
    public void removeDiscarded() {
        entities.removeIf(entity -> {
            if (!entity.method_31481()) return false;
            for (class_3222 player : players) {
                // Every player is told of each removal, unlike Minecraft, which tells only the
                // players tracking the entity.
                player.field_13987.method_14364(new class_2716(entity));
            }
            return true;
        });
    }
}
