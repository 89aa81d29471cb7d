// Stand-in for Minecraft's SpriteProvider (net.minecraft.client.particle.SpriteProvider): the sprites
// of a particle type, named by their textures.
package net.minecraft;

@FunctionalInterface
public interface class_4002 {
    class_2960 method_18139(int age, int maxAge);
}
