// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf): a heap netty buffer plus the mod's calls.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.util.UUID;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        // This is a growable heap buffer of its own; Minecraft's PacketByteBuf wraps a given
        // ByteBuf instead.
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public UUID method_10790() {
        long most = readLong();
        return new UUID(most, readLong());
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public class_2540 method_10804(int value) {
        class_9135.field_48550.encode(this, value);
        return this;
    }

    public int method_10816() {
        return class_9135.field_48550.decode(this);
    }

    public class_2540 method_10814(String value) {
        class_9135.field_48554.encode(this, value);
        return this;
    }

    public String method_19772() {
        return class_9135.field_48554.decode(this);
    }

    public class_2540 method_52940(double value) {
        writeDouble(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        writeFloat(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_52974(long value) {
        writeLong(value);
        return this;
    }

    public class_2540 method_53002(int value) {
        writeInt(value);
        return this;
    }
}
