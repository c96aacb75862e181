/*
 * Tracks which bindings read which keys of observable JSON objects and reruns them when those keys
 * change. activeObservers works as a stack: runObserver pushes a binding's weak reference, lets it
 * pull its values, pops it and commits. Meanwhile, every track call from a read registers the
 * reference on top of the stack under the key read. notifyKeyChanged, notifyKeysChanged and
 * refreshObservers look those registrations up and run the bindings again. Bindings are held only
 * weakly, so a binding that is no longer reachable is skipped.
 */
package observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObserverRegistry {
    /**
     * Stack of bindings currently inside pull; the last element is the one track credits.
     */
    public final ArrayList<WeakReference<ValueBinding>> activeObservers = new ArrayList<>();
    public boolean suspended;

    public Object wrap(Object origin, boolean copied) {
        if (origin == null) {
            return null;
        }
        Class clazz = origin.getClass();
        // The check is by exact class. Other JSONObject and JSONArray values get a new wrapper
        // sharing this registry and the copied flag, while anything else, such as a String or
        // Integer, passes through unchanged.
        if (clazz == ObservableJsonObject.class || clazz == ObservableJSONArray.class) {
            return origin;
        }
        if (origin instanceof JSONObject) {
            return new ObservableJsonObject(this, (JSONObject) origin, copied);
        } else if (origin instanceof JSONArray) {
            return new ObservableJSONArray(this, (JSONArray) origin, copied);
        }
        return origin;
    }

    public ValueBinding createObserver(@NonNull ValueBinding.Accessor accessor) {
        // The first run happens here, so the binding's dependencies are recorded before it is
        // returned. The registry keeps only weak references, so the caller must hold the result or
        // later notifications will skip it.
        ValueBinding observer = new ValueBinding(accessor);
        runObserver(new WeakReference<>(observer));
        return observer;
    }

    public void notifyKeyChanged(Object target, Object key) {
        if (!(target instanceof ObservableHost)) {
            return;
        }
        Map<Object, Set<WeakReference<ValueBinding>>> map = ((ObservableHost) target).getObservers();
        if (map == null) {
            return;
        }
        Set<WeakReference<ValueBinding>> registry = map.get(key);
        if (registry == null || registry.isEmpty()) {
            return;
        }
        boolean needClean = false;
        // Iterates a copy because a rerun calls track, which adds to this same set. Dead or dirty
        // entries are not run but trigger the cleanup pass below; that pass checks again after the
        // reruns, so it also drops bindings that turned dirty while running.
        for (WeakReference<ValueBinding> ref : new ArrayList<>(registry)) {
            ValueBinding observer = ref.get();
            if (observer != null && !observer.dirty) {
                runObserver(ref);
            } else {
                needClean = true;
            }
        }
        if (needClean) {
            for (Iterator<WeakReference<ValueBinding>> iterator = registry.iterator(); iterator.hasNext(); ) {
                ValueBinding observer = iterator.next().get();
                if (observer == null || observer.dirty) {
                    iterator.remove();
                }
            }
        }
    }

    public ObservableJsonObject wrapObject(JSONObject origin, boolean copied) {
        return (ObservableJsonObject) wrap(origin, copied);
    }

    public final void runObserver(WeakReference<ValueBinding> ref) {
        if (ref == null) {
            return;
        }
        ValueBinding observer = ref.get();
        if (observer == null) {
            return;
        }
        // Stops reentry: if a binding's pull writes a key it also reads, the nested notify finds
        // its reference already on the stack and returns. References compare by identity, which
        // works because the registries store the very objects track took from this stack.
        if (activeObservers.contains(ref)) {
            return;
        }
        // keep the observer on the stack while it reads, so track() records its dependencies
        activeObservers.add(ref);
        observer.pull();
        // Removes the top entry, which is this binding's own again once any nested runs have
        // popped theirs.
        activeObservers.remove(activeObservers.size() - 1);
        observer.commit();
    }

    public void refreshObservers(ObservableJsonObject node) {
        Map<Object, Set<WeakReference<ValueBinding>>> map = node.getObservers();
        if (map == null || map.isEmpty()) {
            return;
        }
        for (Map.Entry<Object, Set<WeakReference<ValueBinding>>> entry : map.entrySet()) {
            Set<WeakReference<ValueBinding>> registry = entry.getValue();
            // A binding registered under several keys is run once per key.
            for (WeakReference<ValueBinding> ref : new ArrayList<>(registry)) {
                ValueBinding observer = ref.get();
                if (observer != null && !observer.dirty) {
                    runObserver(ref);
                }
            }
        }
    }

    public void notifyKeysChanged(ObservableJSONArray node, List<Object> keys) {
        if (keys == null || keys.isEmpty() || node == null) {
            return;
        }
        Map<Object, Set<WeakReference<ValueBinding>>> map = node.getObservers();
        if (map == null || map.isEmpty()) {
            return;
        }

        // Merging into one set means a binding registered under several of the keys runs once; for
        // example, a binding on both 0 and 1 with keys [0, 1] runs a single time. No dirty check
        // or cleanup happens here.
        Set<WeakReference<ValueBinding>> registry = new LinkedHashSet<>();
        for (Object key : keys) {
            Set<WeakReference<ValueBinding>> list = map.get(key);
            if (list != null) {
                registry.addAll(list);
            }
        }
        for (WeakReference<ValueBinding> ref : new ArrayList<>(registry)) {
            runObserver(ref);
        }
    }

    /**
     * Not counted: one resume ends any number of suspend calls.
     */
    public void suspend() {
        suspended = true;
    }

    public void track(@Nullable Object target, @Nullable Object key) {
        if (suspended) {
            return;
        }
        if (!(target instanceof ObservableHost) || key == null) {
            return;
        }
        if (activeObservers.isEmpty()) {
            return;
        }
        Map<Object, Set<WeakReference<ValueBinding>>> map = ((ObservableHost) target).ensureObservers();
        Set<WeakReference<ValueBinding>> registry = map.get(key);
        if (registry == null) {
            registry = new LinkedHashSet<>();
            map.put(key, registry);
        }
        // Only the innermost running binding is credited, and the set ignores a reference already
        // registered for this key.
        registry.add(activeObservers.get(activeObservers.size() - 1));
    }

    public void resume() {
        suspended = false;
    }
}
