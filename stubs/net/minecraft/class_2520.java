// Stand-in for Minecraft's NbtElement (net.minecraft.nbt.NbtElement), with the plain element kinds nested here.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface class_2520 {
    byte BYTE = 1, SHORT = 2, INT = 3, LONG = 4, FLOAT = 5, DOUBLE = 6, STRING = 8, LIST = 9, COMPOUND = 10,
            INT_ARRAY = 11;

    byte getType();

    // Writes the payload only; the caller writes the type byte.
    void write(DataOutput out) throws IOException;

    static class_2520 read(byte type, DataInput in) throws IOException {
        switch (type) {
            case BYTE: return new Num(type, in.readByte());
            case SHORT: return new Num(type, in.readShort());
            case INT: return new Num(type, in.readInt());
            case LONG: return new Num(type, in.readLong());
            case FLOAT: return new Num(type, in.readFloat());
            case DOUBLE: return new Num(type, in.readDouble());
            case STRING: return new Str(in.readUTF());
            case LIST: {
                // A list here is a size int and then one type byte per item, while Minecraft's
                // NbtList writes one element type byte for the whole list before its size and
                // holds only that type, so neither format reads the other's lists.
                int size = in.readInt();
                List<class_2520> items = new ArrayList<>(size);
                for (int i = 0; i < size; i++) items.add(read(in.readByte(), in));
                return new NbtList(items);
            }
            case COMPOUND: {
                class_2487 compound = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    compound.method_10566(key, read(t, in));
                }
                return compound;
            }
            case INT_ARRAY: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new IntArray(values);
            }
            // Byte arrays (7) and long arrays (12), which Minecraft's NBT reads, end up here as
            // unknown types.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }

    record Num(byte getType, Number value) implements class_2520 {
        public static Num of(Number n) {
            if (n instanceof Byte) return new Num(BYTE, n);
            if (n instanceof Short) return new Num(SHORT, n);
            if (n instanceof Integer) return new Num(INT, n);
            if (n instanceof Long) return new Num(LONG, n);
            if (n instanceof Float) return new Num(FLOAT, n);
            return new Num(DOUBLE, n.doubleValue());
        }

        public void write(DataOutput out) throws IOException {
            switch (getType) {
                case BYTE -> out.writeByte(value.byteValue());
                case SHORT -> out.writeShort(value.shortValue());
                case INT -> out.writeInt(value.intValue());
                case LONG -> out.writeLong(value.longValue());
                case FLOAT -> out.writeFloat(value.floatValue());
                default -> out.writeDouble(value.doubleValue());
            }
        }

        @Override
        public String toString() {
            return value + (getType == BYTE ? "b" : getType == SHORT ? "s" : getType == LONG ? "L"
                    : getType == FLOAT ? "f" : getType == DOUBLE ? "d" : "");
        }
    }

    record Str(String value) implements class_2520 {
        public Str {
            if (value == null) throw new NullPointerException("Null string not allowed");
        }

        public byte getType() {
            return STRING;
        }

        public void write(DataOutput out) throws IOException {
            out.writeUTF(value);
        }

        @Override
        public String toString() {
            return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
    }

    record NbtList(List<class_2520> items) implements class_2520 {
        public byte getType() {
            return LIST;
        }

        public void write(DataOutput out) throws IOException {
            out.writeInt(items.size());
            for (class_2520 item : items) {
                out.writeByte(item.getType());
                item.write(out);
            }
        }

        @Override
        public String toString() {
            return items.toString();
        }
    }

    record IntArray(int[] values) implements class_2520 {
        public byte getType() {
            return INT_ARRAY;
        }

        public void write(DataOutput out) throws IOException {
            out.writeInt(values.length);
            for (int v : values) out.writeInt(v);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IntArray other && Arrays.equals(values, other.values);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values);
        }

        @Override
        public String toString() {
            return "[I;" + Arrays.toString(values).substring(1);
        }
    }
}
