/*
 * Routes calls from script into Java callbacks. Construction installs a global
 * dispatchingFunctionCall function. Operators made by createOperator or set up by
 * registerFunctionDispatcher carry a numeric target id. When script calls the dispatcher, that id
 * is looked up in weakTargets, and the function name, this value and arguments are forwarded to
 * that ScriptCallback's dispatchScriptFunction. Targets are held weakly, so once a callback is
 * collected its calls return null and its entry is dropped.
 */
package com.tencent.selritra.easyscript;

import android.util.SparseArray;

import app.script.ScriptValue;

import com.tencent.selritra.vnutil.tool.LogUtil;

import java.lang.ref.WeakReference;

public class FunctionDispatchManager {
    public final app.script.ScriptContext engine;
    /**
     * Keyed by ScriptCallback.id; the weak values let callbacks be collected even without
     * unregisterTarget.
     */
    public final SparseArray<WeakReference<ScriptCallback>> weakTargets = new SparseArray<>();

    public FunctionDispatchManager(app.script.ScriptContext engine) {
        this.engine = engine;
        registerDispatchFunction();
    }

    public final void registerDispatchFunction() {
        ScriptValue global = engine.globalThis();
        global.registerFunction("dispatchingFunctionCall", new app.script.ScriptCallback() {
            @Override
            public Object invoke(ScriptValue thisValue, ScriptValue params) {
                // Parameter layout expected from script: 0 is the target id, 1 the function name,
                // 2 the this value, 3 the arguments.
                int targetId = params.getInteger(0);
                WeakReference<ScriptCallback> weak = weakTargets.get(targetId);
                if (weak == null) return null;

                ScriptCallback target = weak.get();
                if (target == null) {
                    weakTargets.remove(targetId);
                    return null;
                }
                String functionName = params.getString(1);
                ScriptValue self = params.getScriptValue(2);
                ScriptValue arguments = params.getScriptValue(3);
                Object result = null;

                try {
                    result = target.dispatchScriptFunction(functionName, self, arguments);
                } catch (Throwable e) {
                    LogUtil.errorWithException("FunctionDispatchManager","", e);
                }
                // The this and arguments handles are released after the call, even when it threw,
                // so callbacks must not keep them.
                arguments.release();
                self.release();
                return result;
            }
        });
        global.release();
    }

    public void registerFunctionDispatcher(ScriptValue operator, String[] functionNames, ScriptCallback target) {
        // An undefined operator is skipped before the target is even recorded.
        if (operator.isUndefined()) return;

        int targetId = target.id;
        // An existing entry is kept, so registering the same target again does not replace its
        // weak reference.
        if (weakTargets.get(targetId) == null) {
            weakTargets.put(targetId, new WeakReference<>(target));
        }

        ScriptValue array = engine.createArray();
        for (String name: functionNames) {
            array.push(name);
        }

        ScriptValue global = engine.globalThis();
        try {
            global.executeVoidFunction("registerFunctionDispatcher", operator, targetId, array);
        } finally {
            global.release();
        }
        array.release();
    }

    public ScriptValue createOperator(ScriptCallback target, boolean isArray) {
        int targetId = target.id;
        if (weakTargets.get(targetId) == null) {
            weakTargets.put(targetId, new WeakReference<>(target));
        }
        ScriptValue global = engine.globalThis();
        try {
            // The returned operator handle belongs to the caller.
            return (ScriptValue)global.executeFunction("createDataOperator", targetId, isArray);
        } finally {
            global.release();
        }
    }

    public void unregisterTarget(ScriptCallback target) {
        weakTargets.remove(target.id);
    }
}
