/*
 * A multimap that stores, for each key, either one bare value or a HashSet once a key holds more
 * than one value. put upgrades a bare value to a set on the second insert. getValues always
 * returns a set. removeValue and getKeysForValue drop a key once its set empties.
 */
package app.multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiValueMap<K, V> {
    public HashMap<K, Object> map;

    public MultiValueMap() {
        map = new HashMap<>();
    }

    public void clear() {
        map.clear();
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * Returns null for a missing key. With several values it returns the stored set itself, so
     * changes to it change the map; a single value comes back as a new one-element set.
     */
    public Set<V> getValues(K key) {
        Object obj = map.get(key);
        HashSet<V> set = null;
        if (obj != null) {
            if (obj instanceof HashSet) {
                set = (HashSet<V>) obj;
            } else {
                set = new HashSet<>();
                set.add((V) obj);
            }
        }
        return set;
    }

    public Set<K> keySet() {
        return map.keySet();
    }

    /**
     * For example, put(k,a) stores a; put(k,b) then stores {a,b}. A second put(k,a) while a is
     * stored alone also creates the set {a}.
     */
    public void put(K k, V v) {
        Object obj = map.get(k);
        if (obj == null) {
            map.put(k, v);
        } else if (obj instanceof HashSet) {
            HashSet set = (HashSet<V>) obj;
            set.add(v);
        } else {
            HashSet<V> set2 = new HashSet<>();
            set2.add((V) obj);
            set2.add(v);
            map.put(k, set2);
        }
    }

    public void removeKey(K k) {
        map.remove(k);
    }

    /**
     * A key whose set becomes empty is removed. A bare value is removed only when it is the same
     * object reference as v.
     */
    public void removeValue(K k, V v) {
        Object obj = map.get(k);
        if (obj != null) {
            if (obj instanceof HashSet) {
                HashSet<V> set = (HashSet<V>) obj;
                set.remove(v);
                if (set.size() == 0) {
                    map.remove(k);
                }
            } else if (obj == v) {
                map.remove(k);
            }
        }
    }

    /**
     * Removes target from every key, not just looks it up, and returns the keys it was removed
     * from in HashMap order. For example, {k1:{a,b}, k2:a} with target a returns k1 and k2 and
     * leaves {k1:{b}}. Entries are dropped through the iterator, which avoids
     * ConcurrentModificationException while looping.
     */
    public List<K> getKeysForValue(V target) {
        List<K> keys = new ArrayList<>();
        Iterator<Map.Entry<K, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, Object> entry = iterator.next();
            K key = entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
                if (value instanceof HashSet) {
                    HashSet<V> set = (HashSet<V>) value;
                    if (set.remove(target)) {
                        keys.add(key);
                    }
                    if (set.size() == 0) {
                        iterator.remove();
                    }
                } else if (value.equals(target)) {
                    iterator.remove();
                    keys.add(key);
                }
            }
        }
        return keys;
    }
}
