/*
 * Lazily builds a script-engine object whose methods call back into Java. On the first
 * asScriptObject call, subclasses fill the callback table in onScriptApiRegister through
 * registerCallback, and one dispatcher then looks up each incoming call by method name. The built
 * object is cached until it is released, by releaseScriptObject or by the engine, and the next
 * asScriptObject call then builds a new one from the existing callback table. onCreated lets
 * subclasses set up each new object.
 */
package com.tencent.selritra.core.widget;

import androidx.annotation.CallSuper;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import cardview.CardHost;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ScriptObjectBase implements ScriptObjectProvider {
    public final CardHost host;
    public ScriptValue scriptObject;
    public Map<String, ScriptCallback> callbacks;
    public boolean apiRegistered;
    public com.tencent.selritra.easyscript.ScriptCallback dispatcher;

    public ScriptObjectBase(CardHost host) {
        this.host = host;
    }

    @Override
    final public ScriptValue asScriptObject() {
        ScriptValue scriptObject1 = scriptObject;
        if (scriptObject1 != null && !scriptObject1.isReleased())
            return scriptObject1;
        // Registration runs only while the table is null or empty, so a subclass that registers
        // nothing repeats onScriptApiRegister on every rebuild.
        if (callbacks == null || callbacks.size() <= 0) {
            callbacks = new HashMap<>();
            apiRegistered = false;
            onScriptApiRegister();
            // Only the base onScriptApiRegister sets this flag, so an override that skips super
            // fails here.
            if (!apiRegistered) {
                throw new IllegalStateException("must call super.onScriptApiRegister()");
            }
        }
        if (dispatcher == null) {
            dispatcher = new com.tencent.selritra.easyscript.ScriptCallback() {
                @Override
                public Object dispatchScriptFunction(String method, ScriptValue object, ScriptValue params) throws JSONException {
                    // An unregistered method name returns null instead of raising an error.
                    ScriptCallback callback = callbacks.get(method);
                    if (callback != null) {
                        return callback.invoke(object, params);
                    }
                    return null;
                }
            };
        }
        ScriptValue obj = host.getScriptEngine().newObject();
        // This snapshot of names sets which methods the new object is registered with.
        String[] keys = callbacks.keySet().toArray(new String[0]);
        host.getScriptEngine().registerDispatcher(obj, keys, dispatcher);
        this.scriptObject = obj;
        onCreated(obj);
        return obj;
    }

    @CallSuper
    public void onScriptApiRegister() {
        apiRegistered = true;
    }

    public void onCreated(ScriptValue scriptObject) {

    }

    /**
     * Valid only inside or after onScriptApiRegister, because callbacks stays null until
     * asScriptObject creates the map.
     */
    public final void registerCallback(String name, ScriptCallback callback) {
        callbacks.put(name, callback);
    }

    @CallSuper
    public void releaseScriptObject() {
        if (this.scriptObject != null) {
            this.scriptObject.release();
            this.scriptObject = null;
        }
    }
}
