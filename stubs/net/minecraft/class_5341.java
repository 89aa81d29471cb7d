// Stand-in for Minecraft's LootCondition (net.minecraft.loot.condition.LootCondition).
package net.minecraft;

import java.util.function.Predicate;

/**
 * Tested with a random alone, not a loot context.
 */
public interface class_5341 extends Predicate<class_5819> {
    com.google.gson.JsonObject toJson();

    /** Builder. */
    interface class_210 {
        class_5341 build();
    }
}
