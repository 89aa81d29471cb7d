// Stand-in for Minecraft's LootPool: its conditions, rolls and weighted entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_5658 rolls;
    private final List<class_79> entries;
    private final List<class_5341> conditions;

    private class_55(class_5658 rolls, List<class_79> entries, List<class_5341> conditions) {
        this.rolls = rolls;
        this.entries = entries;
        this.conditions = conditions;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.add("rolls", rolls.toJson());
        com.google.gson.JsonArray entryArray = new com.google.gson.JsonArray();
        entries.forEach(entry -> entryArray.add(entry.toJson()));
        json.add("entries", entryArray);
        com.google.gson.JsonArray conditionArray = new com.google.gson.JsonArray();
        conditions.forEach(condition -> conditionArray.add(condition.toJson()));
        json.add("conditions", conditionArray);
        return json;
    }

    /** Adds what this pool gives: nothing unless every condition passes, then one weighted entry per roll. */
    public void roll(class_5819 random, List<class_1799> out) {
        for (class_5341 condition : conditions) {
            if (!condition.test(random)) return;
        }
        int total = entries.stream().mapToInt(class_79::weight).sum();
        if (total <= 0) return;
        // Rounding rolls matches Minecraft, but no bonus rolls from luck are added, and neither
        // loot functions nor entry conditions and quality apply.
        int times = Math.round(rolls.method_32454(random));
        for (int i = 0; i < times; i++) {
            int pick = random.method_43048(total);
            for (class_79 entry : entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    out.add(entry.createStack());
                    break;
                }
            }
        }
    }

    /** Builder. */
    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_79> entries = new ArrayList<>();
        private final List<class_5341> conditions = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.method_419());
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_55 method_355() {
            return new class_55(rolls, List.copyOf(entries), List.copyOf(conditions));
        }
    }
}
