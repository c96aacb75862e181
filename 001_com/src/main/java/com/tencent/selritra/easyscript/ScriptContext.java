/*
 * Wraps a script engine context and tracks bindings between Java ScriptBindable objects and the
 * script operators made for them. bindTarget gets an operator from the FunctionDispatchManager,
 * records a weak BindingRef in bindingMap and gives the caller a twin handle. cleanupCollected
 * later drains the reference queue and releases the handles of bindables that were garbage
 * collected. releaseAll frees every recorded handle and then the engine. The static helpers
 * convert between script and Java values and manage handle release, often by calling the global
 * toJSON and toOBJECT functions in the engine.
 */
package com.tencent.selritra.easyscript;

import android.text.TextUtils;

import com.tencent.selritra.easyscript.ScriptBindable.BindingRef;

import app.script.ScriptRuntime;
import app.script.ScriptValue;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

public class ScriptContext {
    /**
     * Keyed by operator handle; the entries hold those handles and each BindingRef's result handle
     * until removeEntry or releaseAll releases them.
     */
    public final Map<ScriptValue, ScriptBindable.BindingRef> bindingMap = new HashMap();
    public final FunctionDispatchManager dispatcher;

    /**
     * A BindingRef lands here once its bindable is collected, and cleanupCollected drains it.
     */
    public final ReferenceQueue<ScriptBindable> refQueue = new ReferenceQueue();
    public final app.script.ScriptContext engine;

    public ScriptContext(app.script.ScriptContext engine) {
        this.engine = engine;
        // Building the dispatcher installs the global dispatchingFunctionCall function in this
        // engine.
        dispatcher = new FunctionDispatchManager(engine);
    }

    public ScriptValue newUndefined() {
        return engine.createUndefined();
    }

    public ScriptValue newObject() {
        return engine.createObject();
    }

    public ScriptValue newArray() {
        return engine.createArray();
    }

    public ScriptValue createCard(ScriptValue json, int id) {
        return engine.buildCardObject(json, id);
    }

    public boolean isEngineReleased() {
        return engine.isReleased();
    }

    public Object runScript(String script, String sourceLabel) {
        return engine.executeScript(script, sourceLabel);
    }

    public Object runBytecode(byte[] bytecode, int start, int length) {
        return engine.executeBytecode(bytecode, start, length);
    }

    public void setGlobalCached(String path, CachedScriptValue value) {
        ScriptValue global = engine.globalThis();
        // setPath releases global itself, so only the value handle is released here.
        ScriptValue val = value.getOrCreateValue();
        setPath(global, path, val);
        val.release();
    }

    public void setGlobalValue(String name, ScriptValueSource value) {
        ScriptValue global = engine.globalThis();
        // Each call creates a new function handle, which is released once it is stored on global.
        ScriptValue val = value.getScriptValue();
        global.set(name, val);
        val.release();
        global.release();
    }

    public ScriptValue getGlobal() {
        return engine.globalThis();
    }

    public app.script.ScriptContext getEngine() {
        return engine;
    }

    public ScriptRuntime getEngineRuntime() {
        return engine.getRuntime();
    }

    public ScriptBindable findBinding(ScriptValue operator) {
        // Returns null both when no binding exists and when the bindable was collected but not yet
        // cleaned up.
        Reference<ScriptBindable> ref = bindingMap.get(operator);
        return ref == null ? null : ref.get();
    }

    public void cleanupCollected() {
        BindingRef ref;
        // poll never blocks; each collected binding has its map entry removed and its handles
        // released.
        while ((ref = (BindingRef)refQueue.poll()) != null) {
            removeEntry(ref);
        }
    }

    public void releaseAll() {
        // Operator and result handles are freed before the engine itself is released; the map
        // entries are left in place.
        for (BindingRef ref: bindingMap.values()) {
            ScriptValue operator = ref.getKey();
            if (operator != null) {
                operator.release();
            }
            ScriptValue twin = ref.getResult();
            if (twin != null) {
                twin.release();
            }
        }
        engine.release();
    }

    public void registerDispatcher(ScriptValue target, String[] functionNames, ScriptCallback callback) {
        dispatcher.registerFunctionDispatcher(target, functionNames, callback);
    }

    public void unregisterTarget(ScriptCallback target) {
        dispatcher.unregisterTarget(target);
    }

    public ScriptValue createFunctionValue(app.script.ScriptCallback cb) {
        return engine.createFunction(cb);
    }

    public ScriptValue bindTarget(ScriptCallback target, ScriptBindable bindable) {
        // The operator carries the callback's id, so script calls on it reach target.
        ScriptValue operator = this.dispatcher.createOperator(target, bindable.isArray());
        BindingRef ref = new BindingRef(bindable, operator, refQueue);
        bindable.setBinding(ref);
        bindingMap.put(operator, ref);
        // The map keeps operator as its key, and the caller receives operator.twin() instead of
        // that key handle.
        return operator.twin();
    }

    public void removeEntry(BindingRef ref) {
        ScriptValue script = ref.getKey();
        // The entry is removed before its key handle is released.
        bindingMap.remove(script);
        script.release();
        ScriptValue out = ref.getResult();
        if (out != null) {
            out.release();
        }
    }

    // Assigns value at a dotted path below root, creating intermediate objects; root is released.
    public static void setPath(ScriptValue root, String path, ScriptValue value) {
        // Example path "a.b.c": this call splits it into "a" and rest "b.c", finds or creates
        // object a under root, releases root, then recurses with a as root. At "c" rest is null,
        // so value is assigned there.
        int pos = path.indexOf('.');
        String rest = null;
        if (pos >= 0) {
            rest = path.substring(pos + 1);
            path = path.substring(0, pos);
        }

        // An empty segment, as in ".a" or "a..b", ends the walk without assigning value.
        if (TextUtils.isEmpty(path)) {
            root.release();
            return;
        }

        // A trailing dot leaves rest empty, so "a." assigns value directly to a.
        boolean isLeaf = TextUtils.isEmpty(rest);
        ScriptValue child = null;
        if (root.hasOwnProperty(path)) {
            Object raw = root.get(path);
            // An existing non-object on the way is replaced by a fresh object. At the leaf, any
            // old value is replaced and its handle released.
            if (isScriptObject(raw) && !isLeaf) {
                child = (ScriptValue) raw;
            } else {
                releaseIfHandle(raw);
            }
        }

        if (child == null) {
            if (isLeaf) {
                child = value;
            } else {
                child = root.getContext().createObject();
            }
            root.set(path, child);
        }

        // Ownership of child passes to the recursive call, which releases it as its root. At the
        // leaf, value stays with the caller.
        root.release();
        if (!isLeaf) {
            setPath(child, rest, value);
        }
    }

    public static boolean isScriptObject(Object obj) {
        return obj instanceof ScriptValue && ((ScriptValue) obj).isObject();
    }

    public static void releaseIfHandle(Object obj) {
        if (obj instanceof ScriptValue) {
            ((ScriptValue) obj).release();
        }
    }

    /**
     * Null-tolerant equality: two nulls are equal, and null against a non-null is not.
     */
    public static boolean equalsSafe(Object a, Object b) {
        if (a == b) return true;
        if (a == null) return false;
        return a.equals(b);
    }

    /**
     * Follows JavaScript truthiness: null, false, 0, 0.0, NaN, "" and undefined handles give
     * false. "0" and any other object give true.
     */
    public static boolean toBoolean(Object obj) {
        boolean value = false;
        if (obj != null) {
            if (obj instanceof Boolean) {
                value = ((Boolean) obj).booleanValue();
            } else if (obj instanceof Integer) {
                value = ((Integer) obj).intValue() != 0;
            } else if (obj instanceof Number) {
                double dval = ((Number) obj).doubleValue();
                value = !Double.isNaN(dval) && dval != 0.0d;
            } else if (obj instanceof String) {
                value = ((String) obj).length() > 0;
            } else if (obj instanceof ScriptValue) {
                value = !((ScriptValue) obj).isUndefined();
            } else {
                value = true;
            }
        }
        return value;
    }

    /**
     * Numbers convert to float and strings are parsed, so "2.5" gives 2.5 while "abc" falls back
     * to 0. Any other type gives 0.
     */
    public static float toNumber(Object obj) {
        float out;
        if (obj instanceof Number) {
            out = ((Number) obj).floatValue();
        } else {
            out = 0;
        }

        if (obj instanceof String) {
            try {
                out = Float.parseFloat((String)obj);
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /**
     * Shallow conversion: nested script values become their toString() text and their handles are
     * released. Null or undefined input gives an immutable empty map.
     */
    public static Map<String, Object> toMap(ScriptValue obj) {
        if (obj != null && !obj.isUndefined()) {
            String[] keys = obj.getKeys();
            Map<String, Object> map = new HashMap(keys.length);
            for (String k: keys) {
                Object v = obj.get(k);
                if (v instanceof ScriptValue) {
                    Object nested = ((ScriptValue) v).toString();
                    ((ScriptValue) v).release();
                    v = nested;
                }
                map.put(k, v);
            }
            return map;
        } else {
            return Collections.emptyMap();
        }
    }

    public static ScriptValue getPropertyValue(ScriptValue root, String key) {
        // Returns a handle only for an object-valued property, otherwise null.
        return isObjectAt(root, key) ? root.getScriptValue(key) : null;
    }

    // Type code 3 marks an object-valued property.
    public static boolean isObjectAt(ScriptValue obj, String key) {
        // A null, undefined or released root returns false before typeOf is called.
        return obj != null && !obj.isUndefined() && !obj.isReleased() && obj.typeOf(key) == 3;
    }

    /**
     * Works through JSON text: the stringifyJson output is parsed by JSONTokener into a
     * JSONObject, JSONArray, String, Number or Boolean. A throw while stringifying gives null,
     * unparsable text is returned as is, and undefined input gives "".
     */
    public static Object toJavaValue(ScriptValue obj) {
        Object out = null;
        String jsonStr = null;

        try {
            jsonStr = stringifyJson(obj);
            out = jsonStr;
        } catch (Throwable t) {
            return null;
        }

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                out = new JSONTokener(jsonStr).nextValue();
            } catch (JSONException ignored) {
            }
        }

        return out != null ? out : jsonStr;
    }

    /**
     * Parses json through the engine's global toOBJECT function; empty input or a released engine
     * yields null.
     */
    public static ScriptValue evalObject(app.script.ScriptContext engine, String json) {
        if (!TextUtils.isEmpty(json)) {
            if (engine.isReleased()) {
                return null;
            } else {
                ScriptValue global = engine.globalThis();
                try {
                    return global.executeValueFunction("toOBJECT", json);
                } finally {
                    global.release();
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Uses the global toJSON of the value's own context; null or undefined gives an empty string.
     */
    public static String stringifyJson(ScriptValue obj) {
        if (obj != null && !obj.isUndefined()) {
            ScriptValue global = obj.getContext().globalThis();
            try {
                return global.executeStringFunction("toJSON", obj);
            } finally {
                global.release();
            }
        } else {
            return "";
        }
    }

    /**
     * Script objects and arrays become JSON text, and every other value, including other script
     * handles, goes through String.valueOf.
     */
    public static String toStringValue(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof ScriptValue
                && (((ScriptValue) obj).isObject()
                || ((ScriptValue) obj).isArray())) {
            return stringifyJson((ScriptValue) obj);
        }
        return String.valueOf(obj);
    }
}
