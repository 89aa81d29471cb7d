// Stand-in for Minecraft's RegistryWrapper (net.minecraft.registry.RegistryWrapper).
package net.minecraft;

public interface class_7225<T> {
    /** WrapperLookup: access to the registries of a world. */
    interface class_7874 {
    }

    /** Impl: a registry seen read-only. */
    interface class_7226<T> extends class_7225<T>, class_7871<T> {
    }
}
