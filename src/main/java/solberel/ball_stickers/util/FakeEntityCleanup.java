/*
 * Finds the mod's temporary effect entities, recognised by a fixed list of entity classes in
 * isModFakeEntity, and calls method_31472 on each one. cleanupAllFakeEntities goes through every
 * world from method_3738, adds up the per-world counts from cleanupWorldFakeEntities, logs the
 * total and clears EffectScheduler's tracking data. cleanupEntitiesNearPlayer uses the same class
 * test but keeps only entities inside a radius around the player.
 */
package solberel.ball_stickers.util;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.effect.EffectScheduler;
import solberel.ball_stickers.entity.DoublePokemonEntity;
import solberel.ball_stickers.entity.DragonlightEntity;
import solberel.ball_stickers.entity.EarthquakeBlockEntity;
import solberel.ball_stickers.entity.FakeBlockEntity;
import solberel.ball_stickers.entity.FakeCreeperEntity;
import solberel.ball_stickers.entity.FallingSwordEntity;
import solberel.ball_stickers.entity.FloatingBlockEntity;
import solberel.ball_stickers.entity.GolemBuildEntity;
import solberel.ball_stickers.entity.InfernoBlockEntity;
import solberel.ball_stickers.entity.InkBlotchEntity;
import solberel.ball_stickers.entity.InkProjectileEntity;
import solberel.ball_stickers.entity.MagicCircleEntity;
import solberel.ball_stickers.entity.PokemonEggEntity;
import solberel.ball_stickers.entity.RecallBeamEntity;
import solberel.ball_stickers.entity.ShadowPoolEntity;
import solberel.ball_stickers.entity.SpotlightEntity;
import solberel.ball_stickers.entity.WhispEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Cleans up ghost entities (the mod's temporary visual effect entities) left in the worlds.
 */
public class FakeEntityCleanup {
    
    /**
     * Scans all worlds and removes any fake/temporary entities created by the mod.
     * Called during server startup.
     */
    public  static void cleanupAllFakeEntities(MinecraftServer server) {
        int totalRemoved = 0;
        
        for (class_3218 world : server.method_3738()) {
            totalRemoved += cleanupWorldFakeEntities(world);
        }
        
        // The log line is skipped when nothing was found, but EffectScheduler's tracking data is
        // cleared either way.
        if (totalRemoved > 0) {
            Ball_stickers.LOGGER.info("[Ball Stickers] Cleaned up {} ghost entities on server start", totalRemoved);
        }
        
        // Also clear any tracking data in EffectScheduler
        EffectScheduler.clearAllTrackingData();
    }
    
    /**
     * Cleans up fake entities in a specific world.
     */
    public static int cleanupWorldFakeEntities(class_3218 world) {
        int removed = 0;
        // Matches are collected in a first pass and handled in a second, so the world's entity
        // iterable is not changed while it is being walked.
        List<class_1297> toRemove = new ArrayList<>();
        
        for (class_1297 entity : world.method_27909()) {
            if (isModFakeEntity(entity)) {
                toRemove.add(entity);
            }
        }
        
        for (class_1297 entity : toRemove) {
            entity.method_31472();
            // The count equals toRemove.size(), so an empty world returns 0.
            removed++;
        }
        
        return removed;
    }
    
    /**
     * Cleans up fake entities near a player (useful for disconnect cleanup).
     * @param player The player to check around
     * @param radius Block radius to check
     */
    public static void cleanupEntitiesNearPlayer(class_3222 player, double radius) {
        class_3218 world = player.method_51469();
        double x = player.method_23317();
        double y = player.method_23318();
        double z = player.method_23321();
        // Comparing squared distances avoids a square root. With radius 16, radiusSq is 256, and
        // an entity offset by (10, 0, 10) has distSq 200, so it is included. The test uses <=, so
        // an entity exactly on the boundary counts too. A negative radius acts like its positive
        // value.
        double radiusSq = radius * radius;
        
        List<class_1297> toRemove = new ArrayList<>();
        
        // Every entity in the world is checked, not just a box around the player, so the cost
        // grows with the total entity count.
        for (class_1297 entity : world.method_27909()) {
            if (isModFakeEntity(entity)) {
                double distSq = entity.method_5649(x, y, z);
                if (distSq <= radiusSq) {
                    toRemove.add(entity);
                }
            }
        }
        
        for (class_1297 entity : toRemove) {
            entity.method_31472();
        }
        
        // The debug message appears only when at least one entity was handled.
        if (!toRemove.isEmpty()) {
            Ball_stickers.LOGGER.debug("[Ball Stickers] Cleaned up {} entities near disconnecting player {}", 
                toRemove.size(), player.method_5477().getString());
        }
    }
    
    /**
     * Checks if an entity is a fake/temporary entity created by the mod.
     */
    public static boolean isModFakeEntity(class_1297 entity) {
        // Each of the 17 classes counts, and so does any subclass of them. A null entity fails
        // every instanceof and gives false. A new effect entity type must be added here, or none
        // of the cleanup methods will touch it.
        return entity instanceof FakeBlockEntity
            || entity instanceof FloatingBlockEntity
            || entity instanceof EarthquakeBlockEntity
            || entity instanceof InfernoBlockEntity
            || entity instanceof ShadowPoolEntity
            || entity instanceof SpotlightEntity
            || entity instanceof DragonlightEntity
            || entity instanceof MagicCircleEntity
            || entity instanceof WhispEntity
            || entity instanceof PokemonEggEntity
            || entity instanceof FallingSwordEntity
            || entity instanceof GolemBuildEntity
            || entity instanceof FakeCreeperEntity
            || entity instanceof DoublePokemonEntity
            || entity instanceof RecallBeamEntity
            || entity instanceof InkBlotchEntity
            || entity instanceof InkProjectileEntity;
    }
}
