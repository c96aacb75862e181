package app.util3;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A helper utility that helps operating on a list of weak references.
 * Deals with the dirty work of null-checking and referenced object
 * finalized situations.
 */
public class WeakRefList<T> {

    /**
     * If not already in the collection, add an object in a weak reference wrapper.
     */
    public void addIfAbsent(List<WeakReference<T>> list, T o) {
        // Null lists or objects are ignored, and no duplicates are added.
        if(list == null || o == null) {
            return;
        }
        if(contains(list, o)) {
            return;
        }
        list.add(new WeakReference<>(o));
    }

    /**
     * Whether given obj is already in the provided collection.
     */
    public boolean contains(List<WeakReference<T>> list, T o) {
        if(list == null || o == null) {
            return false;
        }
        for (WeakReference<T> ref : list) {
            // Identity comparison, not equals; cleared references never match and are left in the
            // list.
            if(ref != null && ref.get() == o) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove from the collection.
     */
    public void remove(List<WeakReference<T>> list, T o) {
        if(list == null || o == null) {
            return;
        }
        // Only the first matching reference is removed, and removal happens after the loop to
        // avoid changing the list while iterating.
        WeakReference<T> rm = null;
        for (WeakReference<T> ref : list) {
            if(ref != null && ref.get() == o) {
                rm = ref;
                break;
            }
        }
        if(rm != null) {
            list.remove(rm);
        }
    }
}
