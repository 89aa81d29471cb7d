// Stand-in for Minecraft's BakedModel (net.minecraft.client.render.model.BakedModel): a block is a
// full cube, air is nothing.
package net.minecraft;

public record class_1087(boolean cube) {
}
