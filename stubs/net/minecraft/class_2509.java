// Stand-in for Minecraft's NbtOps (net.minecraft.nbt.NbtOps): DynamicOps over NBT elements.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    public class_2520 createNumeric(Number value) {
        // Keeps the boxed type, so an Integer gives an int tag, while Minecraft's
        // NbtOps.createNumeric always makes a double.
        return class_2520.Num.of(value);
    }

    public class_2520 createString(String value) {
        return new class_2520.Str(value);
    }

    public class_2520 createList(List<class_2520> values) {
        // Always builds a plain list, while Minecraft's NbtOps turns a list made only of ints into
        // an int array, and likewise for bytes and longs.
        return new class_2520.NbtList(new ArrayList<>(values));
    }

    public class_2520 createMap(Map<String, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(compound::method_10566);
        return compound;
    }

    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2520.Num n ? DataResult.success(n.value())
                : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2520.Str s ? DataResult.success(s.value())
                : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<List<class_2520>> getList(class_2520 input) {
        if (input instanceof class_2520.NbtList list) return DataResult.success(list.items());
        if (input instanceof class_2520.IntArray array) {
            List<class_2520> items = new ArrayList<>();
            for (int v : array.values()) items.add(createNumeric(v));
            return DataResult.success(items);
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, class_2520> entries = new LinkedHashMap<>();
        for (String key : compound.method_10541()) entries.put(key, compound.method_10580(key));
        return DataResult.success(entries);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
