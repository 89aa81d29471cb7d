// Stand-in for Minecraft's LootTable: its pools, rolled one after the other.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    public static class_53 method_324() {
        return new class_53();
    }

    public com.google.gson.JsonObject toJson(String type) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("type", "minecraft:" + type);
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        pools.forEach(pool -> array.add(pool.toJson()));
        json.add("pools", array);
        return json;
    }

    /**
     * Rolls with only a random source, with no loot context and no table functions, unlike
     * Minecraft's loot table.
     */
    public List<class_1799> roll(class_5819 random) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) {
            pool.roll(random, out);
        }
        return out;
    }

    /** Builder. */
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        public class_52 method_338() {
            return new class_52(List.copyOf(pools));
        }
    }
}
