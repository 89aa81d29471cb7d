// Stand-in for Minecraft's ClientWorld (net.minecraft.client.world.ClientWorld): the client's copy
// of the world, holding the entities the server told it about.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final List<class_746> players = new ArrayList<>();

    public class_638() {
        super(true);
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    @Override
    public List<class_746> method_18456() {
        return players;
    }

    /** Sounds the player hears come with the server's packets. */
    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        for (class_746 player : players) {
            if (player.method_5628() == id) return player;
        }
        return null;
    }

    public void removeEntity(int id) {
        entities.removeIf(entity -> {
            if (entity.method_5628() != id) return false;
            entity.method_31472();
            return true;
        });
    }

    /** One client tick: the clock advances and every entity ticks. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }
}
