/*
 * Lazily builds one script object and reuses it. getOrCreateValue makes an empty object from the
 * context, lets the subclass fill it through bindValue, and caches it. release drops the cached
 * value, so the next call rebuilds it.
 */
package com.tencent.selritra.easyscript;

import app.script.ScriptValue;

public abstract class CachedScriptValue {
    public ScriptValue cachedValue;
    public final ScriptContext context;

    public CachedScriptValue(ScriptContext context) {
        this.context = context;
    }

    public boolean isReusable() { return false; }

    public void release() {
        if (cachedValue != null) {
            cachedValue.release();
            cachedValue = null;
        }
    }

    public ScriptContext getContext() {
        return this.context;
    }

    public abstract void bindValue(ScriptValue obj);

    public ScriptValue getOrCreateValue() {
        // A cached handle that was released elsewhere counts as absent, so a fresh object is
        // built.
        if (cachedValue != null && !cachedValue.isReleased())
            return cachedValue;

        ScriptValue obj = getContext().newObject();
        bindValue(obj);
        cachedValue = obj;
        return obj;
    }
}
