/*
 * Static helpers for filtering arrays, null-tolerant emptiness checks and indexing a list by a
 * key.
 */
package com.torritor.sy.sdk.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * 集合工具
 */
public class ListUtil {
    public static <T> List<T> filter(T[] array, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        // A null array gives an empty, mutable list rather than null; null elements still reach
        // the predicate.
        if (array == null) return result;
        for (T t : array) {
            if (predicate.test(t)) result.add(t);
        }
        return result;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <K, V> Map<K, V> toMap(List<V> list, Function<V, K> key) {
        Map<K, V> map = new HashMap<>();
        // Duplicate keys keep the last element: elements with keys "a", "b", "a" give two entries,
        // and the second "a" element wins.
        for (V v : list) map.put(key.apply(v), v);
        return map;
    }
}
