// Stand-in for Fabric API's ParticleFactoryRegistry: the client's particle factory of each type,
// made with a sprite provider of the type's sprite.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /** The provider has one sprite, the type's own (there are no particle descriptions to read). */
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        class_2960 id = class_7923.field_41180.method_10221(type);
        class_2960 sprite = class_2960.method_60655(id.method_12836(), "particle/" + id.method_12832());
        factories.put(type, constructor.create((age, maxAge) -> sprite));
    }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> factory(class_2396<?> type) {
        return (class_707<T>) factories.get(type);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
