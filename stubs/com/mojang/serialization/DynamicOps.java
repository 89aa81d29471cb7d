// Stand-in for DataFixerUpper's DynamicOps (com.mojang.serialization): the operations the stand-in codecs use.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

/**
 * Uses lists and string-keyed maps, not DataFixerUpper's streams and keys of type T.
 */
public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createString(String value);

    T createList(List<T> values);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);

    default T createBoolean(boolean value) {
        return createNumeric((byte) (value ? 1 : 0));
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }
}
