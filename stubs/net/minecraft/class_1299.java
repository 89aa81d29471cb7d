// Stand-in for Minecraft's EntityType (net.minecraft.entity.EntityType): the vanilla mobs whose loot
// tables the mod changes, and the builder the mod registers its own types with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("item"),
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_6302).method_17687(0.25F, 0.25F).method_5905("item"));
    public static final class_1299<class_1671> field_6133 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("firework_rocket"),
            class_1300.<class_1671>method_5903((type, world) -> new class_1671(world, 0, 0, 0, class_1799.field_8037), class_1311.field_6302)
                    .method_17687(0.25F, 0.25F).method_5905("firework_rocket"));
    /** The vanilla mobs, whose loot tables the stand-in game loads. */
    public static final List<class_1299<?>> MOBS = new ArrayList<>();
    public static final class_1299<?> field_6097 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("player"),
            new class_1299<>(null, 0.6F, 1.8F));
    public static final class_1299<?> field_6099 = vanilla("blaze");
    public static final class_1299<?> field_6102 = vanilla("magma_cube");
    public static final class_1299<?> field_23214 = vanilla("strider");
    public static final class_1299<?> field_6118 = vanilla("guardian");
    public static final class_1299<?> field_6086 = vanilla("elder_guardian");
    public static final class_1299<?> field_6123 = vanilla("drowned");
    public static final class_1299<?> field_6114 = vanilla("squid");
    public static final class_1299<?> field_28402 = vanilla("glow_squid");
    public static final class_1299<?> field_6087 = vanilla("dolphin");
    public static final class_1299<?> field_28315 = vanilla("axolotl");
    public static final class_1299<?> field_6113 = vanilla("turtle");
    public static final class_1299<?> field_6046 = vanilla("creeper");
    public static final class_1299<?> field_6078 = vanilla("phantom");
    public static final class_1299<?> field_6091 = vanilla("enderman");
    public static final class_1299<?> field_6128 = vanilla("endermite");
    public static final class_1299<?> field_6109 = vanilla("shulker");
    public static final class_1299<?> field_6116 = vanilla("ender_dragon");
    public static final class_1299<?> field_6076 = vanilla("wither_skeleton");
    public static final class_1299<?> field_22281 = vanilla("piglin");
    public static final class_1299<?> field_25751 = vanilla("piglin_brute");
    public static final class_1299<?> field_21973 = vanilla("hoglin");
    public static final class_1299<?> field_6107 = vanilla("ghast");
    public static final class_1299<?> field_6119 = vanilla("wither");
    public static final class_1299<?> field_38095 = vanilla("warden");
    public static final class_1299<?> field_6051 = vanilla("zombie");
    public static final class_1299<?> field_6137 = vanilla("skeleton");
    public static final class_1299<?> field_6098 = vanilla("stray");
    public static final class_1299<?> field_6047 = vanilla("snow_golem");
    public static final class_1299<?> field_6042 = vanilla("polar_bear");
    public static final class_1299<?> field_20346 = vanilla("bee");
    public static final class_1299<?> field_42622 = vanilla("sniffer");
    public static final class_1299<?> field_37419 = vanilla("frog");
    public static final class_1299<?> field_6104 = vanilla("parrot");
    public static final class_1299<?> field_38384 = vanilla("allay");
    public static final class_1299<?> field_6059 = vanilla("vex");
    public static final class_1299<?> field_6145 = vanilla("witch");
    public static final class_1299<?> field_6090 = vanilla("evoker");
    public static final class_1299<?> field_6147 = vanilla("iron_golem");
    public static final class_1299<?> field_6069 = vanilla("slime");
    public static final class_1299<?> field_6132 = vanilla("chicken");
    public static final class_1299<?> field_47244 = vanilla("breeze");

    private final class_4049<T> factory;
    private final float width;
    private final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static class_1299<?> vanilla(String name) {
        // Every vanilla mob is 0.6 by 1.8 with no factory; Minecraft's sizes differ per mob, a
        // ghast being 4 by 4.
        class_1299<?> type = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(name), new class_1299<>(null, 0.6F, 1.8F));
        MOBS.add(type);
        return type;
    }

    /** Creates an entity of this type in the world, as a client does for an entity it is told about. */
    public T method_5883(class_1937 world) {
        // Vanilla mob types therefore create null here, while Minecraft's build the entity.
        return factory == null ? null : factory.create(this, world);
    }

    public float method_17685() {
        return width;
    }

    public float method_17686() {
        return height;
    }

    public class_5321<class_52> method_16351() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832()));
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }

    /** EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored; Minecraft's builder stores it on the type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and interval are ignored here; Minecraft's builder stores both for the
         * server's entity tracker.
         */
        public class_1300<T> method_27299(int range) {
            return this;
        }

        public class_1300<T> method_27300(int interval) {
            return this;
        }

        /**
         * The id is unused here; Minecraft's build uses it to look up a data fixer type.
         */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height);
        }
    }
}
