// Stand-in for Minecraft's PacketCodecs (net.minecraft.network.codec.PacketCodecs): only what the mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = new class_9139<>() {
        public Boolean decode(ByteBuf buf) {
            return buf.readBoolean();
        }

        public void encode(ByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };

    // Seven bits per byte, low bits first; the high bit marks that more bytes follow.
    class_9139<ByteBuf, Integer> field_48550 = new class_9139<>() {
        public Integer decode(ByteBuf buf) {
            int value = 0;
            for (int i = 0; ; i++) {
                if (i >= 5) throw new IllegalStateException("VarInt too big");
                byte b = buf.readByte();
                value |= (b & 0x7F) << (7 * i);
                if ((b & 0x80) == 0) return value;
            }
        }

        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }
    };

    class_9139<ByteBuf, Float> field_48552 = new class_9139<>() {
        public Float decode(ByteBuf buf) {
            return buf.readFloat();
        }

        public void encode(ByteBuf buf, Float value) {
            buf.writeFloat(value);
        }
    };

    // UTF-8 bytes prefixed by their count as a VarInt.
    class_9139<ByteBuf, String> field_48554 = new class_9139<>() {
        public String decode(ByteBuf buf) {
            int length = field_48550.decode(buf);
            // Bad input raises IllegalStateException here; the game's string codec raises Netty's
            // DecoderException.
            if (length < 0 || length > 32767 * 3) {
                throw new IllegalStateException("String byte length " + length + " out of range");
            }
            if (length > buf.readableBytes()) throw new IllegalStateException("String longer than the buffer");
            String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
            buf.skipBytes(length);
            if (s.length() > 32767) throw new IllegalStateException("String too long: " + s.length());
            return s;
        }

        public void encode(ByteBuf buf, String value) {
            if (value.length() > 32767) throw new IllegalArgumentException("String too long: " + value.length());
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            field_48550.encode(buf, bytes.length);
            buf.writeBytes(bytes);
        }
    };

    class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {
        public Integer decode(ByteBuf buf) {
            return buf.readInt();
        }

        public void encode(ByteBuf buf, Integer value) {
            buf.writeInt(value);
        }
    };

    static <B extends ByteBuf, K, V, M extends Map<K, V>> class_9139<B, M> method_56377(
            IntFunction<? extends M> factory, class_9139<? super B, K> keyCodec, class_9139<? super B, V> valueCodec) {
        return new class_9139<>() {
            public M decode(B buf) {
                int size = field_48550.decode(buf);
                M map = factory.apply(Math.min(size, 65536));
                for (int i = 0; i < size; i++) {
                    K key = keyCodec.decode(buf);
                    map.put(key, valueCodec.decode(buf));
                }
                return map;
            }

            public void encode(B buf, M map) {
                field_48550.encode(buf, map.size());
                map.forEach((key, value) -> {
                    keyCodec.encode(buf, key);
                    valueCodec.encode(buf, value);
                });
            }
        };
    }

    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return element -> new class_9139<>() {
            public List<V> decode(B buf) {
                int size = field_48550.decode(buf);
                List<V> list = new ArrayList<>(Math.min(size, 65536));
                for (int i = 0; i < size; i++) list.add(element.decode(buf));
                return list;
            }

            public void encode(B buf, List<V> list) {
                field_48550.encode(buf, list.size());
                for (V value : list) element.encode(buf, value);
            }
        };
    }
}
