// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound): named elements; missing keys read as 0, "", empty.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keys keep insertion order in writes and toString, while Minecraft's NbtCompound keeps them
     * in a HashMap in no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public byte getType() {
        return COMPOUND;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        return entries.put(key, element);
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public void method_10569(String key, int value) {
        entries.put(key, new Num(INT, value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, new Num(LONG, value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, new Num(FLOAT, value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, new Num(DOUBLE, value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, new Num(BYTE, (byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new Str(value));
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, new IntArray(value.clone()));
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        entries.put(key, new IntArray(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    private Number number(String key) {
        return entries.get(key) instanceof Num n ? n.value() : 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public float method_10583(String key) {
        return number(key).floatValue();
    }

    public double method_10574(String key) {
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof Str s ? s.value() : "";
    }

    public int[] method_10561(String key) {
        return entries.get(key) instanceof IntArray a ? a.values() : new int[0];
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof IntArray a && a.values().length == 4;
    }

    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof IntArray a) || a.values().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
        }
        int[] v = a.values();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
