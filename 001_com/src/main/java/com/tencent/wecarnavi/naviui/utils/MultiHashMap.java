/*
 * Maps each key to a HashSet of values, so one key holds several distinct values. add creates the
 * set on first use, remove drops a key once its set is empty, and contains and sizeOf treat a
 * missing key as empty.
 */
package com.tencent.wecarnavi.naviui.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 同键多值
 */
public class MultiHashMap<K,V> extends HashMap<K, HashSet<V>> {

    private static final long serialVersionUID = 2309170850883325510L;

    public boolean add(K key, V value) {
        boolean result = true;
        // A null value is refused and nothing is stored, so no set ever gets a null.
        if (value == null) {
            result = false;
       } else {
           HashSet<V> list = get(key);
            if (list == null) {
                list = new HashSet<V>();
                put(key, list);
            }
            result = list.add(value);
        }
        return result;
    }
    
    @Override
    public boolean remove(Object key, Object value) {
        boolean result = true;
        if (value == null) {
            // A null value removes the key with all its values; the result is true only if a set
            // was mapped there.
            result = remove(key) != null;
        } else {
            Collection<V> list = get(key);
            if (list == null) {
                result = false;
            } else if (!list.remove(value)) {
                result = false;
            }
            
            // Dropping the emptied key keeps empty sets out of the map, so sizeOf gives 0 and the
            // key leaves keySet.
            if (list != null && list.isEmpty()) {
                remove(key);
            }
        }
        return result;
    }
    
    public boolean contains(K key, V value) {
        boolean result = true;
        if (value == null) {
            result = false;
        } else {
            HashSet<V> list = get(key);
            if (list == null) {
                result = false;
            } else {
                result = list.contains(value);
            }
        }
        return result;
    }
    
    public int sizeOf(K key) {
        int result = 0;
        Collection<V> list = get(key);
        if (list != null) {
            result = list.size();
        }
        return result;
    }
    
}
