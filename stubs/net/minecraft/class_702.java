// Stand-in for Minecraft's ParticleManager (net.minecraft.client.particle.ParticleManager): makes
// particles with the factory registered for their type, ticks them and draws them.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private static final class_2960 ATLAS = class_2960.method_60656("textures/atlas/particles.png");

    private final class_310 client;
    private final List<class_703> particles = new ArrayList<>();
    private final Map<class_703, class_2396<?>> types = new IdentityHashMap<>();

    public class_702(class_310 client) {
        this.client = client;
    }

    public void method_3058(class_703 particle) {
        // Added at once and ticked from the next tick; Minecraft queues new particles and takes
        // them in during its own tick.
        particles.add(particle);
    }

    /** A particle made by the factory of the effect's type, or null when the type has none. */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        class_707<class_2394> factory = ParticleFactoryRegistry.getInstance().factory(parameters.method_10295());
        class_703 particle = factory == null ? null
                : factory.method_3090(parameters, client.field_1687, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            method_3058(particle);
            types.put(particle, parameters.method_10295());
        }
        return particle;
    }

    /** Ticks every particle; the dead ones go. */
    public void method_3057() {
        for (class_703 particle : new ArrayList<>(particles)) {
            particle.method_3070();
        }
        particles.removeIf(particle -> !particle.method_3086());
    }

    /** The live particles. */
    public List<class_703> particles() {
        return particles;
    }

    /** The type the particle was made for, or null when it was added as it is. */
    public class_2396<?> typeOf(class_703 particle) {
        return types.get(particle);
    }

    /** Draws each particle into the buffer of its sheet, with its sprite when it has one. */
    public void render(class_4597 vertexConsumers, class_4184 camera, float tickDelta) {
        for (class_703 particle : particles) {
            class_2960 texture = particle instanceof class_4003 sprited && sprited.sprite != null ? sprited.sprite : ATLAS;
            particle.method_3074(vertexConsumers.getBuffer(new class_1921(particle.method_18122().name(), texture)), camera, tickDelta);
        }
    }
}
