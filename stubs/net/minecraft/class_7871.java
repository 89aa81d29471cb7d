// Stand-in for Minecraft's RegistryEntryLookup (net.minecraft.registry.RegistryEntryLookup).
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<class_6880<T>> method_46746(class_5321<T> key);
}
