// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry): ids and values both ways,
// in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T>, class_7225.class_7226<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final List<T> values = new ArrayList<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // Only a repeated id is refused here, and a value registered under a second id silently
        // overwrites its reverse mapping; Minecraft's registry also refuses a duplicate value.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        registry.values.add(value);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.method_29177(), value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    public int size() {
        return values.size();
    }

    public class_7225.class_7226<T> method_46771() {
        return this;
    }

    @Override
    public Optional<class_6880<T>> method_46746(class_5321<T> entryKey) {
        return Optional.ofNullable(byId.get(entryKey.method_29177())).map(class_6880::method_40223);
    }

    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }
}
