/*
 * Maps each key to one or more distinct values for the event bus. A single value is stored as is,
 * and a HashSet is used once a second value arrives. The class has no locking of its own;
 * EventDispatchService calls it only from synchronized methods.
 */
package com.tencent.taes.framework.server.eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiValueMap<K, V> {
    /**
     * Each entry holds either a bare V or a HashSet of V.
     */
    public HashMap<K, Object> valuesByKey;

    public MultiValueMap() {
        valuesByKey = new HashMap<K, Object>();
    }

    public Set<K> keys() {
        return valuesByKey.keySet();
    }

    @SuppressWarnings("unchecked")
    public void add2(K key, V value) {
        Object result = valuesByKey.get(key);

        if (result == null) {
            // For example, add2("e","a") stores "a", then add2("e","b") replaces it with the set
            // {a, b}.
            valuesByKey.put(key, value);
        } else if (result instanceof HashSet) {
            ((HashSet<V>) result).add(value);
        } else {
            HashSet<V> values = new HashSet<V>();
            values.add((V) result);
            values.add(value);
            valuesByKey.put(key, values);
        }
    }

    public boolean containsKey(K key) {
        return valuesByKey.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public Set<V> get(K key) {
        Object values = valuesByKey.get(key);
        HashSet<V> result = null;
        if (values != null) {
            if (values instanceof HashSet) {
                result = (HashSet<V>) values;
            } else {
                result = new HashSet<V>();
                result.add((V) values);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public void remove(K key, V value) {
        Object values = valuesByKey.get(key);
        if (values != null) {
            if (values instanceof HashSet) {
                HashSet<V> v = (HashSet<V>) values;
                v.remove(value);
                if (v.size() == 0) {
                    valuesByKey.remove(key);
                }
            } else if (values.equals(value)) {
                valuesByKey.remove(key);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List<K> findKeysByValue(V value) {
        List<K> keys = new ArrayList<K>();
        Iterator<Map.Entry<K, Object>> it = valuesByKey.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, Object> entry = it.next();
            K key = entry.getKey();
            Object values = entry.getValue();
            if (values != null) {
                if (values instanceof HashSet) {
                    HashSet<V> v = (HashSet<V>) values;
                    if (v.remove(value)) {
                        keys.add(key);
                    }
                    if (v.size() == 0) {
                        it.remove();
                    }
                } else if (values.equals(value)) {
                    it.remove();
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
