/*
 * Base for Java objects that receive script function calls by name; each instance gets a unique,
 * increasing id at construction.
 */
package com.tencent.selritra.easyscript;

import app.script.ScriptValue;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public abstract class ScriptCallback {
    private static final AtomicInteger ID_GENERATOR = new AtomicInteger();
    final int id;

    public ScriptCallback() {
        // FunctionDispatchManager uses this id to find the callback.
        this.id = ID_GENERATOR.getAndAdd(1);
    }

    public abstract Object dispatchScriptFunction(String funcName, ScriptValue thisValue, ScriptValue params) throws JSONException;
}
