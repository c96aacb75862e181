/*
 * Runs the real ScriptContext against a fake script engine made with java.lang.reflect.Proxy: each
 * ScriptValue is a proxy backed by a Js record in heap, and the engine proxy answers globalThis,
 * createObject and createArray. One test registers a widget's function names on a script object
 * and calls them as script would, before and after the widget is unregistered; the other installs
 * two cached modules at dotted paths on the global and reads back the object tree.
 */
package com.tencent.selritra.easyscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import app.script.ScriptValue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The card's script context: a widget's script object forwards calls by name to the widget's Java
 * callback through the engine's dispatchingFunctionCall (until the widget is unregistered), and a
 * host module is installed on the script global at a dotted path, reusing objects on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScriptContextTest {
    /**
     * A script function in Java form: kept as a property value and called by the execute methods
     * with the argument array.
     */
    interface Fn { Object call(Object... a) throws Exception; }

    /** A tiny script world: each value is a property map plus an item list. */
    static final class Js { final Map<String, Object> props = new HashMap<>(); final List<Object> items = new ArrayList<>(); }

    /**
     * Maps each proxy to its record; lookups work by proxy identity, since the proxy's equals is p
     * == k and its hashCode comes from its record.
     */
    final Map<Object, Js> heap = new HashMap<>();
    /**
     * Any other engine method returns null.
     */
    final app.script.ScriptContext engine = (app.script.ScriptContext) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {app.script.ScriptContext.class}, (p, m, a) -> {
                switch (m.getName()) {
                    // The handler reads global only when called, after the fields below are set,
                    // so the earlier field order is harmless.
                    case "globalThis": return this.global;
                    case "createObject": case "createArray": return value(new Js());
                    default: return null;
                }
            });
    final ScriptValue global = value(new Js());
    /**
     * Must follow global, as it is the record global was registered with.
     */
    final Js g = heap.get(global);

    /**
     * The one-slot array lets the handler hand back its own proxy for twin, which a lambda cannot
     * do with a local not yet assigned.
     */
    ScriptValue value(Js js) {
        ScriptValue[] self = new ScriptValue[1];
        self[0] = (ScriptValue) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ScriptValue.class}, (p, m, a) -> {
            // k is the first argument, or null for methods without arguments.
            Object k = a == null ? null : a[0];
            switch (m.getName()) {
                // A String key reads a property; an Integer key reads an item by index.
                case "get": return k instanceof String ? js.props.get(k) : js.items.get((Integer) k);
                case "getInteger": return ((Number) js.items.get((Integer) k)).intValue();
                case "getString": return (String) js.items.get((Integer) k);
                case "getScriptValue": return js.items.get((Integer) k);
                // set and registerFunction both store the second argument under the name.
                case "set": case "registerFunction": js.props.put((String) k, a[1]); return null;
                case "push": js.items.add(k); return null;
                case "hasOwnProperty": return js.props.containsKey(k);
                case "isObject": return true;
                case "isUndefined": case "isReleased": return false;
                case "twin": return self[0];
                case "getContext": return engine;
                case "equals": return p == k;
                case "hashCode": return System.identityHashCode(js);
                // Looks up the Fn stored under the name and calls it with the second argument as
                // its argument array.
                case "executeFunction": case "executeVoidFunction": case "executeValueFunction":
                    return ((Fn) js.props.get(k)).call((Object[]) a[1]);
                default: return null;
            }
        });
        // Registered before it is returned, so heap.get works on every value this method makes.
        heap.put(self[0], js);
        return self[0];
    }

    /**
     * Items keep their given order, so index 0 is the first argument.
     */
    ScriptValue array(Object... items) { ScriptValue v = value(new Js()); heap.get(v).items.addAll(Arrays.asList(items)); return v; }

    @Test
    public void widgetScriptObjectDispatchesToTheJavaCallbackUntilUnregistered() throws Exception {
        // The card prelude's helper: each named function on the operator goes to dispatchingFunctionCall.
        g.props.put("registerFunctionDispatcher", (Fn) a -> {
            // For each name in the third argument's list, puts on the target (first argument) an
            // Fn that calls the global dispatchingFunctionCall with an array of the second
            // argument, the name, the target and the call's arguments as an array.
            for (Object name : heap.get(a[2]).items) {
                heap.get(a[0]).props.put((String) name, (Fn) args -> ((app.script.ScriptCallback) g.props.get("dispatchingFunctionCall"))
                        .invoke(global, array(a[1], name, a[0], array(args))));
            }
            return null;
        });
        // The cast in the helper above needs dispatchingFunctionCall to be on the global once the
        // context exists.
        ScriptContext context = new ScriptContext(engine);
        List<String> seen = new ArrayList<>();
        ScriptCallback widget = new ScriptCallback() {
            @Override public Object dispatchScriptFunction(String name, ScriptValue self, ScriptValue params) {
                // getInteger(0) reads the first script argument, so call(120) records
                // "scrollTo:120".
                seen.add(name + ":" + params.getInteger(0));
                return name.equals("getScrollOffset") ? 40 : null;
            }
        };
        ScriptValue operator = context.newObject();
        context.registerDispatcher(operator, new String[] {"scrollTo", "getScrollOffset"}, widget);

        Map<String, Object> api = heap.get(operator).props;
        // scrollTo's callback returns null, and getScrollOffset's 40 comes back through the
        // dispatch.
        assertNull(((Fn) api.get("scrollTo")).call(120));
        assertEquals(40, ((Fn) api.get("getScrollOffset")).call(0));
        assertEquals("[scrollTo:120, getScrollOffset:0]", seen.toString());

        // After this the same Fn returns null and the callback is not reached, so seen stays at
        // two entries.
        context.unregisterTarget(widget);
        assertNull(((Fn) api.get("scrollTo")).call(7));
        assertEquals(2, seen.size());
    }

    @Test
    public void hostModuleIsInstalledAtItsDottedPathOnTheGlobal() {
        ScriptContext context = new ScriptContext(engine);
        ScriptValue app = context.newObject();
        app.set("version", "1.0");
        // app is already an object with a version; tools is the number 5, not an object.
        global.set("app", app);
        global.set("tools", 5);

        // The path reuses app, makes modules on it and binds console under modules.
        context.setGlobalCached("app.modules.console", new CachedScriptValue(context) {
            @Override public void bindValue(ScriptValue obj) { obj.set("level", "debug"); }
        });
        // The assertion below reads tools as an object holding timer, so the number 5 is expected
        // to be replaced.
        context.setGlobalCached("tools.timer", new CachedScriptValue(context) {
            @Override public void bindValue(ScriptValue obj) { obj.set("tick", 1); }
        });

        // The same app object is still on the global, version and all.
        assertSame(app, g.props.get("app"));
        assertEquals("1.0", heap.get(app).props.get("version"));
        Object modules = heap.get(app).props.get("modules");
        assertEquals("debug", heap.get(heap.get(modules).props.get("console")).props.get("level"));
        assertEquals(1, heap.get(heap.get(g.props.get("tools")).props.get("timer")).props.get("tick"));
    }
}
