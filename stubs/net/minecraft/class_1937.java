// Stand-in for Minecraft's World (net.minecraft.world.World): time, entities and a flat terrain
// (grass at y 63, stone below, air above).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_4538 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final int GROUND_Y = 64;

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    protected long time;
    protected final List<class_1297> entities = new ArrayList<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public long method_8510() {
        return time;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public abstract MinecraftServer method_8503();

    public abstract List<? extends class_1657> method_18456();

    public abstract void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch);

    @Override
    public class_5455 method_30349() {
        return class_5455.field_26733;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        return (y == GROUND_Y - 1 ? class_2246.field_10219 : y < GROUND_Y - 1 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    /** Walks the blocks along the segment and reports the first solid one with the face it enters. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double length = Math.sqrt(start.method_1025(end));
        // Samples the segment sixteen times per block instead of Minecraft's exact block-by-block
        // traversal, so a ray that only grazes a corner can miss it, and the hit point is the
        // sample point rather than the exact surface crossing.
        int steps = Math.max(1, (int) Math.ceil(length * 16));
        class_2338 previous = new class_2338(class_3532.method_15357(start.field_1352), class_3532.method_15357(start.field_1351),
                class_3532.method_15357(start.field_1350));
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            class_243 point = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t,
                    start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
            class_2338 pos = new class_2338(class_3532.method_15357(point.field_1352), class_3532.method_15357(point.field_1351),
                    class_3532.method_15357(point.field_1350));
            if (method_8320(pos).method_26212(this, pos)) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 d : class_2350.values()) {
                    if (pos.method_10263() + d.method_10148() == previous.method_10263()
                            && pos.method_10264() + d.method_10164() == previous.method_10264()
                            && pos.method_10260() + d.method_10165() == previous.method_10260()) {
                        side = d;
                    }
                }
                return new class_3965(point, side, pos, false);
            }
            previous = pos;
        }
        return new class_3965(end, class_2350.field_11036, previous, true);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public boolean method_8649(class_1297 entity) {
        // Adds the entity even if it is already listed and always reports success, whereas
        // Minecraft's server world refuses an entity whose UUID is already present.
        entities.add(entity);
        return true;
    }

    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities);
    }
}
