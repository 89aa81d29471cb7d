// Stand-in for Minecraft's RegistryPair (net.minecraft.registry.RegistryPair): here always an entry.
package net.minecraft;

import java.util.Optional;

public record class_9791<T>(class_6880<T> entry) {
    public Optional<class_6880<T>> method_60739(class_7225.class_7874 registries) {
        return Optional.of(entry);
    }
}
