package com.tencent.wecarnavi.navisdk.utils.common;

import java.util.HashMap;
import java.util.Map;

/** Keeps one value per key; create() makes it on the first get(). */
public abstract class ContextCache<V, K> {

    private final Map<K, V> values = new HashMap<>();

    protected abstract V create(K key);

    public synchronized V get(K key) {
        V value = values.get(key);
        if (value == null) {
            value = create(key);
            if (value != null) {
                values.put(key, value);
            }
        }
        return value;
    }
}
