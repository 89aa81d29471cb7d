// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack): an item, a count and the
// components set on top of the item's defaults.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    /** Empty stacks are written as an empty map and read back as EMPTY. */
    public static final Codec<class_1799> field_49266 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            Map<String, T> map = new LinkedHashMap<>();
            if (!stack.method_7960()) {
                map.put("id", ops.createString(stack.method_7909().toString()));
                map.put("count", ops.createNumeric(stack.count));
                Map<String, T> components = new LinkedHashMap<>();
                for (Map.Entry<class_9331<?>, Object> entry : stack.components.entrySet()) {
                    DataResult<T> value = encodeComponent(ops, entry.getKey(), entry.getValue());
                    if (value.error().isPresent()) return DataResult.error(() -> value.error().get());
                    components.put(entry.getKey().toString(), value.result().get());
                }
                if (!components.isEmpty()) map.put("components", ops.createMap(components));
            }
            return DataResult.success(ops.createMap(map));
        }

        @Override
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> {
                if (!map.containsKey("id")) return DataResult.success(field_8037);
                DataResult<String> id = ops.getStringValue(map.get("id"));
                if (id.error().isPresent()) return DataResult.error(() -> id.error().get());
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id.result().get())),
                        map.containsKey("count") ? ops.getNumberValue(map.get("count")).result().orElse(1).intValue() : 1);
                if (map.containsKey("components")) {
                    DataResult<Map<String, T>> components = ops.getMap(map.get("components"));
                    if (components.error().isPresent()) return DataResult.error(() -> components.error().get());
                    // Reads only added components; Minecraft's component patch also accepts keys
                    // prefixed with an exclamation mark as removals.
                    for (Map.Entry<String, T> entry : components.result().get().entrySet()) {
                        class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(entry.getKey()));
                        if (type == null) return DataResult.error(() -> "Unknown component " + entry.getKey());
                        DataResult<?> value = type.method_57875().parse(ops, entry.getValue());
                        if (value.error().isPresent()) return DataResult.error(() -> value.error().get());
                        stack.components.put(type, value.result().get());
                    }
                }
                return DataResult.success(stack);
            });
        }
    };

    /** Count (0 = empty), item id, then each component as its registry id and packet codec. */
    public static final class_9139<class_9129, class_1799> field_48349 = new class_9139<>() {
        @Override
        public class_1799 decode(class_9129 buf) {
            int count = buf.method_10816();
            if (count <= 0) return field_8037;
            // Item and component types travel as identifier strings here; Minecraft writes the
            // item as a registry entry and the components as a patch with separate added and
            // removed counts.
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.field_48267.decode(buf)), count);
            for (int i = buf.method_10816(); i > 0; i--) {
                class_9331<?> type = class_7923.field_49658.method_10223(class_2960.field_48267.decode(buf));
                stack.components.put(type, type.method_58912().decode(buf));
            }
            return stack;
        }

        @Override
        public void encode(class_9129 buf, class_1799 stack) {
            if (stack.method_7960()) {
                buf.method_10804(0);
                return;
            }
            buf.method_10804(stack.count);
            class_2960.field_48267.encode(buf, class_7923.field_41178.method_10221(stack.item));
            buf.method_10804(stack.components.size());
            for (Map.Entry<class_9331<?>, Object> entry : stack.components.entrySet()) {
                class_2960.field_48267.encode(buf, class_7923.field_49658.method_10221(entry.getKey()));
                encodePacket(buf, entry.getKey(), entry.getValue());
            }
        }
    };

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T, O> DataResult<O> encodeComponent(DynamicOps<O> ops, class_9331<T> type, Object value) {
        return type.method_57875().encodeStart(ops, (T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodePacket(class_9129 buf, class_9331<T> type, Object value) {
        type.method_58912().encode(buf, (T) value);
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public void method_7933(int amount) {
        this.count += amount;
    }

    /**
     * Uses only the item's limit, whereas Minecraft reads the stack's max stack size component,
     * which a single stack can change.
     */
    public int method_7914() {
        return method_7960() ? 0 : item.method_7882();
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        if (!copy.method_7960()) copy.method_7939(count);
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T method_57824(class_9331<? extends T> type) {
        // Gives null for any empty stack, whereas Minecraft reads the stack's component map even
        // when its count is zero.
        if (method_7960()) return null;
        if (components.containsKey(type)) return (T) components.get(type);
        return (T) item.defaultComponents().get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** Same item and same components, counts aside. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public class_2561 method_7964() {
        // Ignores any custom name component, which Minecraft's name lookup checks before the
        // item's name.
        return method_7909().method_7864(this);
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Lists only the name and the item's own lines, whereas Minecraft also adds lines from
        // components such as enchantments and attribute modifiers.
        List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
