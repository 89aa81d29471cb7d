// Stand-in for Minecraft's DataTracker (net.minecraft.entity.data.DataTracker): an entity's synced
// values, by id; values changed since the last sync are marked dirty.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final Object[] values;
    private final class_2940<?>[] entries;
    private final boolean[] dirty;

    private class_2945(class_2940<?>[] entries, Object[] values) {
        this.entries = entries;
        this.values = values;
        this.dirty = new boolean[values.length];
    }

    /**
     * Sets no upper limit on the id, unlike Minecraft, which throws once an id passes 254.
     */
    public static synchronized <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Integer last = LAST_IDS.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        LAST_IDS.put(owner, id);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        return (T) values[data.comp_2327()];
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        // Does not tell the owning entity of the change, unlike Minecraft, which calls the
        // entity's tracked-data hook on each change.
        if (!java.util.Objects.equals(values[data.comp_2327()], value)) {
            values[data.comp_2327()] = value;
            dirty[data.comp_2327()] = true;
        }
    }

    /** Ids of the values changed since the last call, which clears the marks. */
    public java.util.List<class_2940<?>> takeDirty() {
        java.util.List<class_2940<?>> changed = new java.util.ArrayList<>();
        for (int i = 0; i < dirty.length; i++) {
            if (dirty[i] && entries[i] != null) changed.add(entries[i]);
            dirty[i] = false;
        }
        return changed;
    }

    public java.util.List<class_2940<?>> entries() {
        java.util.List<class_2940<?>> all = new java.util.ArrayList<>();
        for (class_2940<?> entry : entries) {
            if (entry != null) all.add(entry);
        }
        return all;
    }

    /** Builder: the defaults of every value, set before the tracker is built. */
    public static class class_9222 {
        private final Map<Integer, class_2940<?>> entries = new HashMap<>();
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            entries.put(data.comp_2327(), data);
            values.put(data.comp_2327(), value);
            return this;
        }

        public class_2945 method_56896() {
            // Leaves an id with no default as a null gap, unlike Minecraft, whose builder throws
            // when any id below the highest has no default.
            int size = entries.keySet().stream().mapToInt(i -> i + 1).max().orElse(0);
            class_2940<?>[] e = new class_2940<?>[size];
            Object[] v = new Object[size];
            entries.forEach((id, data) -> {
                e[id] = data;
                v[id] = values.get(id);
            });
            return new class_2945(e, v);
        }
    }
}
