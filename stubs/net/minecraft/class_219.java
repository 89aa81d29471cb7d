// Stand-in for Minecraft's RandomChanceLootCondition: passes with the given chance.
package net.minecraft;

public record class_219(float chance) implements class_5341 {
    public static class_5341.class_210 method_932(float chance) {
        return () -> new class_219(chance);
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("condition", "minecraft:random_chance");
        json.addProperty("chance", chance);
        return json;
    }

    @Override
    public boolean test(class_5819 random) {
        // Draws from a bare random source, whereas Minecraft's condition tests a loot context.
        return random.method_43057() < chance;
    }
}
