// Stand-in for Minecraft's LootContextType (net.minecraft.loot.context.LootContextType).
package net.minecraft;

public record class_176(String name) {
}
