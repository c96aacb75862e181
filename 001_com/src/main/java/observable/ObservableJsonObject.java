/*
 * Wraps a JSONObject so that reads record which script bindings depend on which keys, and writes
 * rerun those bindings, through a shared ObserverRegistry. Reads through has, get and opt call
 * track with the key. Nested JSONObject or JSONArray values are wrapped on first read and stored
 * back in place of the raw child. Writes through put, remove and replaceJson mark the object
 * changed for its BindingRef and call the registry so that bindings registered on the key run
 * again. The copied flag decides whether the backing object is this object's own shallow copy or
 * the caller's JSONObject itself.
 */
package observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.easyscript.ScriptBindable;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.units.ContextHolder2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class ObservableJsonObject extends JSONObject implements ScriptBindable, ObservableHost {
    /**
     * Shared with every child wrapper made by get and opt, since wrap passes this same registry
     * into each new wrapper.
     */
    public final ObserverRegistry tracker;
    /**
     * Backing store; after reads it may hold wrapper objects in place of the original child
     * JSONObject and JSONArray values.
     */
    public JSONObject json;
    /**
     * When true, children are copied as they are first wrapped, so a deep copy is built one level
     * at a time rather than all at once.
     */
    public boolean copied;
    /**
     * Set by notifyChanged only while a binding is attached, and cleared by consumeChange(true).
     */
    public boolean changed;
    public BindingRef operator;
    /**
     * Per key, weak references to the bindings that read it; created lazily by ensureObservers and
     * dropped by attach.
     */
    public Map<Object, Set<WeakReference<ValueBinding>>> dependents;

    public ObservableJsonObject(ObserverRegistry tracker, JSONObject origin, boolean copied) {
        this.tracker = tracker;
        this.copied = copied;
        if (!this.copied) {
            this.json = origin;
        } else {
            this.json = new JSONObject();
            if (origin.length() > 0) {
                Iterator<String> keys = origin.keys();

                // The catch sits outside the loop, so a JSONException from put ends the copy and
                // the keys after the failing one are left out; the error is only logged.
                try {
                    while(keys.hasNext()) {
                        String key = keys.next();
                        this.json.put(key, origin.opt(key));
                    }
                } catch (JSONException e) {
                    LogUtil.errorWithException("VLJSONObject", "", e);
                }

            }
        }
    }

    @Override
    public boolean isArray() {
        return false;
    }

    public boolean has(@Nullable String name) {
        // Tracking happens before the lookup, so a binding that checks a missing key is still
        // registered and reruns when that key is later put.
        this.tracker.track(this, name);
        return this.json.has(name);
    }

    public Object get(String name) throws JSONException {
        // As in has, the key is tracked before json.get can throw for a missing key; the value is
        // then wrapped with this object's copied flag.
        this.tracker.track(this, name);
        Object value = this.json.get(name);
        Object temp = this.tracker.wrap(value, this.copied);
        if (temp != value) {
            // cache the wrapped child so later reads return the same instance
            this.json.put(name, temp);
            value = temp;
        }

        // Besides the key on this object, an array child also records the current binding on the
        // array itself under the key "this".
        if (temp.getClass() == ObservableJSONArray.class) {
            this.tracker.track(temp, "this");
        }

        return value;
    }

    @NonNull
    public JSONObject put(@NonNull String name, boolean value) throws JSONException {
        // Each primitive overload boxes its value and delegates to put(String, Object), so all
        // writes notify in the same way.
        return this.put(name, (Object)Boolean.valueOf(value));
    }

    @NonNull
    public JSONObject put(@NonNull String name, double value) throws JSONException {
        return this.put(name, (Object)(value));
    }

    @NonNull
    public JSONObject put(@NonNull String key, int value) throws JSONException {
        return this.put(key, (Object)Integer.valueOf(value));
    }

    @NonNull
    public JSONObject put(@NonNull String key, long value) throws JSONException {
        return this.put(key, (Object)Long.valueOf(value));
    }

    @NonNull
    @Override
    public JSONObject accumulate(@NonNull String name, @Nullable Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    public JSONObject put(String name, @Nullable Object value) throws JSONException {
        // A null value removes the key. JSONObject.NULL.equals returns true for both null and
        // NULL, so removing an absent key or a stored NULL notifies nothing.
        if (value == null) {
            Object oldValue = this.json.remove(name);
            if (!JSONObject.NULL.equals(oldValue)) {
                this.notifyChanged(true);
                this.tracker.notifyKeyChanged(this, name);
            }
        } else {
            // Only a new key, with no previous value, counts as a change for the binding, while
            // any old value that is a different instance notifies the key's bindings. Identity is
            // compared, not equals: putting Integer 5 again reuses the cached box and fires
            // nothing, but an equal String held in another instance still fires. If json.put
            // throws, nothing is notified.
            Object oldValue = this.json.opt(name);
            this.json.put(name, value);
            this.notifyChanged(oldValue == null);
            if (oldValue != value) {
                this.tracker.notifyKeyChanged(this, name);
            }
        }

        return this;
    }

    @Nullable
    public Object remove(@Nullable String name) {
        // Unlike put with null, any stored value, NULL included, counts as a removal here. A raw
        // JSONObject or JSONArray is returned inside a fresh wrapper that is stored nowhere; a
        // wrapper cached earlier comes back as is.
        Object oldValue = this.json.remove(name);
        if (oldValue != null) {
            this.notifyChanged(true);
            this.tracker.notifyKeyChanged(this, name);
            return this.tracker.wrap(oldValue, this.copied);
        } else {
            return null;
        }
    }

    /**
     * isNull, keys, length, names and both toString overloads read the backing object without
     * calling track, so a binding that uses only these is not registered for later changes.
     */
    public boolean isNull(@Nullable String name) {
        return this.json.isNull(name);
    }

    @NonNull
    public Iterator<String> keys() {
        return this.json.keys();
    }

    public int length() {
        return this.json.length();
    }

    @Nullable
    public JSONArray names() {
        return this.json.names();
    }

    public String toString() {
        return this.json.toString();
    }

    @NonNull
    public String toString(int indentSpaces) throws JSONException {
        return this.json.toString(indentSpaces);
    }

    @Nullable
    public Object opt(@Nullable String name) {
        // Same as get, except that a missing key yields null instead of an exception. If storing
        // the wrapper back fails, the wrapper is still returned but not cached, so the next read
        // builds another one.
        this.tracker.track(this, name);
        Object value = this.json.opt(name);
        if (value != null) {
            Object temp = this.tracker.wrap(value, this.copied);
            if (temp != value) {
                try {
                    this.json.put(name, temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                value = temp;
            }

            if (temp.getClass() == ObservableJSONArray.class) {
                this.tracker.track(temp, "this");
            }
        }

        return value;
    }

    @Override
    public void setBinding(BindingRef o) {
        // A second call throws only while ContextHolder2.isEnabled() returns true; otherwise the
        // new binding silently replaces the old one.
        if (this.operator != null && ContextHolder2.isEnabled()) {
            throw new IllegalStateException("mOperatorWeakReference has been set");
        } else {
            this.operator = o;
        }
    }

    @Override
    public BindingRef getBinding() {
        return this.operator;
    }

    @Override
    public void attach(ScriptContext context) {
        // All key registrations are dropped and the current binding is removed from the context
        // before the children are visited. Only values that are already ScriptBindable, such as
        // wrappers cached by get or opt, are reached; raw child JSONObjects are skipped.
        this.dependents = null;
        if (this.operator != null) {
            context.removeEntry(this.operator);
            this.operator = null;
        }

        Iterator<String> keys = this.json.keys();

        while(keys.hasNext()) {
            String key = keys.next();
            Object o = this.json.opt(key);
            if (o instanceof ScriptBindable) {
                ((ScriptBindable)o).attach(context);
            }
        }

    }

    public final void notifyChanged(boolean addCount) {
        // Does nothing when addCount is false or no binding is set; otherwise it marks the object
        // changed and clears the binding's result.
        if (addCount) {
            BindingRef o = this.operator;
            if (o != null) {
                this.changed = true;
                o.setResult(null);
            }
        }
    }

    public boolean consumeChange(boolean reset) {
        // For example, after put adds a new key with a binding attached, consumeChange(false)
        // returns true and keeps the flag, consumeChange(true) returns true and clears it, and any
        // further call returns false.
        if (this.changed) {
            if (reset) {
                this.changed = false;
            }

            return true;
        } else {
            return false;
        }
    }

    public JSONObject getJson() {
        return this.json;
    }

    public void replaceJson(@NonNull JSONObject jo) {
        // copied is cleared before the observers rerun, so the children they read are wrapped
        // around jo's own objects instead of being copied. Every live binding registered on any
        // key of this object runs again, whether or not its key exists in jo.
        this.json = jo;
        this.notifyChanged(true);
        this.copied = false;
        this.tracker.refreshObservers(this);
    }

    @Override
    @Nullable
    public Map<Object, Set<WeakReference<ValueBinding>>> getObservers() {
        return this.dependents;
    }

    @Override
    @NonNull
    public Map<Object, Set<WeakReference<ValueBinding>>> ensureObservers() {
        // LinkedHashMap keeps keys in first-tracked order, which is the order refreshObservers
        // visits them in.
        if (this.dependents == null) {
            this.dependents = new LinkedHashMap();
        }

        return this.dependents;
    }


    public static void writeValue(Object value, JSONStringer res) throws JSONException {
        // Objects and arrays are walked through their own keys(), opt and length calls. For an
        // ObservableJsonObject, opt also tracks each key and caches child wrappers, so serializing
        // while a binding runs registers that binding on every key read.
        if (value instanceof JSONObject) {
            JSONObject jo = (JSONObject) value;
            res.object();
            Iterator iterator = jo.keys();

            while (iterator.hasNext()) {
                Object key = iterator.next();
                res.key((String) key);
                writeValue(jo.opt((String) key), res);
            }

            res.endObject();
        } else if (value instanceof JSONArray) {
            JSONArray ja = (JSONArray) value;
            res.array();
            int size = ja.length();
            for (int i = 0; i < size; i++) {
                writeValue(ja.opt(i), res);
            }
            res.endArray();
        } else {
            res.value(value);
        }
    }

    public static String stringify(Object value) {
        JSONStringer res = new JSONStringer();
        // A JSONException, for example from a non-finite number, is only logged, and the
        // stringer's current text is still returned.
        try {
            writeValue(value, res);
        } catch (JSONException e) {
            LogUtil.error("VLJSONObject", e.toString());
        }
        return res.toString();
    }

    public boolean isCopied() {
        return copied;
    }
}
