// Stand-in for Minecraft's ParticleType (net.minecraft.particle.ParticleType).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * alwaysShow is dropped here, while Minecraft's ParticleType keeps it for shouldAlwaysSpawn.
     */
    protected class_2396(boolean alwaysShow) {
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41180.method_10221(this));
    }
}
