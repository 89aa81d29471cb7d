// Stand-in for Minecraft's PersistentState (net.minecraft.world.PersistentState).
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public void method_78(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean method_79() {
        return dirty;
    }

    /** Type: how a state is created new and read back from NBT. */
    public record class_8645<T extends class_18>(Supplier<T> comp_1682, BiFunction<class_2487, class_7225.class_7874, T> comp_1683,
            class_4284 comp_1684) {
    }
}
