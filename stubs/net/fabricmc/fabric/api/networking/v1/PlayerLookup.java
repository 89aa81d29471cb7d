// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * In this stub, tracking returns players within a fixed 160 blocks horizontally, unlike Fabric
 * API, which returns those watching the chunk at pos.
 */
public final class PlayerLookup {
    /** View distance of the stand-in server, in blocks. */
    private static final double VIEW_DISTANCE = 160.0;

    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        List<class_3222> found = new ArrayList<>();
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - pos.method_10263(), dz = player.method_23321() - pos.method_10260();
            if (dx * dx + dz * dz <= VIEW_DISTANCE * VIEW_DISTANCE) found.add(player);
        }
        return found;
    }

    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        List<class_3222> found = new ArrayList<>();
        for (class_3222 player : world.method_18456()) {
            if (player.method_5649(pos.field_1352, pos.field_1351, pos.field_1350) <= radius * radius) found.add(player);
        }
        return found;
    }
}
