// Stand-in for Minecraft's EntitiesDestroyS2CPacket: an entity leaves the client's view.
package net.minecraft;

/**
 * Holds the entity itself, unlike Minecraft, whose packet carries only entity ids.
 */
public record class_2716(class_1297 entity) implements class_2596 {
}
