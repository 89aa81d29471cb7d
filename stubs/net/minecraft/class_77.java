// Stand-in for Minecraft's ItemEntry (net.minecraft.loot.entry.ItemEntry): one stack of an item.
package net.minecraft;

public class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item, int weight) {
        super(weight);
        this.item = item;
    }

    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("type", "minecraft:item");
        json.addProperty("name", String.valueOf(class_7923.field_41178.method_10221(item)));
        json.addProperty("weight", weight());
        return json;
    }

    @Override
    public class_1799 createStack() {
        // Always a stack of one, with no loot functions applied as Minecraft would.
        return new class_1799(item);
    }

    private static final class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;

        private Builder(class_1792 item) {
            this.item = item;
        }

        @Override
        public class_79 method_419() {
            return new class_77(item, weight);
        }
    }
}
