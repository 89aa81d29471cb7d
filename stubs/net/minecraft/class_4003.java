// Stand-in for Minecraft's SpriteBillboardParticle (net.minecraft.client.particle.SpriteBillboardParticle):
// a billboard drawn with one sprite of its type's provider.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    /** The sprite, named by its texture. */
    protected class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** Takes the provider's sprite for the particle's age. */
    public void method_18142(class_4002 spriteProvider) {
        if (method_3086()) sprite = spriteProvider.method_18139(field_3866, field_3847);
    }
}
