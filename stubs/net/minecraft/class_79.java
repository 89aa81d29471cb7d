// Stand-in for Minecraft's LootPoolEntry (net.minecraft.loot.entry.LootPoolEntry).
package net.minecraft;

public abstract class class_79 {
    private final int weight;

    protected class_79(int weight) {
        this.weight = weight;
    }

    public int weight() {
        return weight;
    }

    public abstract class_1799 createStack();

    public abstract com.google.gson.JsonObject toJson();

    /** Builder. */
    public abstract static class class_80<T extends class_80<T>> {
        public abstract class_79 method_419();
    }
}
