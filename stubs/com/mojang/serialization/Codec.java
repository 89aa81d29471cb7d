// Stand-in for DataFixerUpper's Codec (com.mojang.serialization): only what the mod calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Holds only the codecs and combinators the mod calls. The list and map codecs stop at the first
 * element, key or value that fails and return a bare error with no partial result, where
 * DataFixerUpper keeps what decoded as a partial result.
 */
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = number(Number::intValue);
    Codec<Float> FLOAT = number(Number::floatValue);

    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }

        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean value) {
            return DataResult.success(ops.createBoolean(value));
        }

        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N value) {
                return DataResult.success(ops.createNumeric(value));
            }

            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> list) {
                List<T> out = new ArrayList<>();
                for (A value : list) {
                    DataResult<T> r = element.encodeStart(ops, value);
                    if (r.error().isPresent()) return DataResult.error(() -> r.error().get());
                    out.add(r.result().orElse(null));
                }
                return DataResult.success(ops.createList(out));
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    List<A> out = new ArrayList<>();
                    for (T item : items) {
                        DataResult<A> r = element.parse(ops, item);
                        if (r.error().isPresent()) return DataResult.error(() -> r.error().get());
                        out.add(r.result().orElse(null));
                    }
                    return DataResult.success(Collections.unmodifiableList(out));
                });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return base.encodeStart(ops, from.apply(value));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return base.parse(ops, input).map(to);
            }
        };
    }

    // Keys are encoded with the key codec and must come out as strings.
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> map) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : map.entrySet()) {
                    DataResult<String> k = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue);
                    if (k.error().isPresent()) return DataResult.error(() -> "Bad map key: " + k.error().get());
                    DataResult<T> v = valueCodec.encodeStart(ops, e.getValue());
                    if (v.error().isPresent()) return DataResult.error(() -> v.error().get());
                    out.put(k.result().get(), v.result().orElse(null));
                }
                return DataResult.success(ops.createMap(out));
            }

            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> e : entries.entrySet()) {
                        DataResult<K> k = keyCodec.parse(ops, ops.createString(e.getKey()));
                        if (k.error().isPresent()) return DataResult.error(() -> k.error().get());
                        DataResult<V> v = valueCodec.parse(ops, e.getValue());
                        if (v.error().isPresent()) return DataResult.error(() -> v.error().get());
                        out.put(k.result().orElse(null), v.result().orElse(null));
                    }
                    return DataResult.success(Collections.unmodifiableMap(out));
                });
            }
        };
    }

    // Missing field decodes to the default; a value equal to the default is not written.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> prefix) {
                if (Objects.equals(value, defaultValue)) return DataResult.success(prefix);
                return codec.encodeStart(ops, value).map(t -> {
                    prefix.put(name, t);
                    return prefix;
                });
            }

            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.success(defaultValue);
                DataResult<A> r = codec.parse(ops, value);
                return r.error().isPresent() ? DataResult.error(() -> name + ": " + r.error().get()) : r;
            }
        };
    }
}
