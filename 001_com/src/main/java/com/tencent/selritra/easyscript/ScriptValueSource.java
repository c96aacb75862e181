/*
 * Supplies a script function value: a subclass builds the native callback, and getScriptValue
 * wraps it as a new function handle on every call.
 */
package com.tencent.selritra.easyscript;

import app.script.ScriptValue;

public abstract class ScriptValueSource {
    public final ScriptContext context;

    public ScriptValueSource(ScriptContext context) {
        this.context = context;
    }

    public ScriptValue getScriptValue() {
        return context.createFunctionValue(createFunction());
    }
    public abstract app.script.ScriptCallback createFunction();
}
