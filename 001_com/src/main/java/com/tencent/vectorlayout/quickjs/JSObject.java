/*
 * Wraps a QuickJS object value and offers property reads and writes, function calls and
 * array-style access through the context's JS operator. Every call hands the operator the native
 * context pointer and this wrapper. Every public method except call() and callVoid() first calls
 * checkReleased(), either directly or through a private helper or another overload. Typed getters
 * pass the raw result to TypeHelper with the expected type and then cast it. Array operations such
 * as length and push are ordinary property reads and JS method calls on the object.
 */
package com.tencent.vectorlayout.quickjs;

import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

import app.script.ScriptCallback;
import app.script.ScriptValue;
import app.script.ScriptVoidCallback;

/**
 * This class represents a JS Object. Index access reads the property of that name, as JS does.
 */
class JSObject extends JSValue {

    public JSObject(JSContext context, long tag, int u_int32, double u_float64, long u_ptr) {
        super(context, tag, u_int32, u_float64, u_ptr);
    }

    private Object getInner(JSValue.TYPE checkType, String key) {
        checkReleased();
        final Object result = mContext.getJSOperator()._get(mContext.getContextPtr(), this, key);
        return TypeHelper.checkResultType(result, checkType, true);
    }

    private void setInner(String key, Object value) {
        checkReleased();
        mContext.getJSOperator()._set(mContext.getContextPtr(), this, key, value);
    }

    /**
     * A JSException raised by the script is logged and turned into null, so callers see null
     * instead of the exception; any other exception still propagates.
     */
    private Object executeFunctionInner(String name, Object... args) {
        checkReleased();
        try {
            return mContext.getJSOperator()._executeFunction(mContext.getContextPtr(), this, name, args);
        } catch (JSException e) {
            LogUtil.errorWithException("QuickJS", "executeFunction error: " + name, e);
        }
        return null;
    }

    /**
     * null passes through unchanged, so an absent value reaches the caller as null. A value of any
     * other Java type is rejected with UnexpectedScriptException naming the key.
     */
    private ScriptValue toScriptValue(Object object, String key) {
        if (object == null || object instanceof ScriptValue) {
            return (ScriptValue) object;
        }
        throw new UnexpectedScriptException("value of " + key + " is not a ScriptValue instance");
    }

    @Override
    public Object get(String key) {
        return getInner(JSValue.TYPE.UNKNOWN, key);
    }

    @Override
    public int typeOf(String key) {
        checkReleased();
        // The operator's native type code is translated into the ScriptValue type constants.
        return TypeHelper.toScriptValueType(mContext.getJSOperator()._getType(mContext.getContextPtr(), this, key));
    }

    @Override
    public int getInteger(String key) {
        return (Integer) getInner(JSValue.TYPE.INTEGER, key);
    }

    public boolean getBoolean(String key) {
        return (Boolean) getInner(JSValue.TYPE.BOOLEAN, key);
    }

    public double getDouble(String key) {
        return (Double) getInner(JSValue.TYPE.DOUBLE, key);
    }

    @Override
    public String getString(String key) {
        return (String) getInner(JSValue.TYPE.STRING, key);
    }

    @Override
    public ScriptValue getScriptValue(String key) {
        return toScriptValue(getInner(JSValue.TYPE.UNKNOWN, key), key);
    }

    @Override
    public boolean hasOwnProperty(String key) {
        checkReleased();
        return mContext.getJSOperator()._contains(mContext.getContextPtr(), this, key);
    }

    @Override
    public String[] getKeys() {
        checkReleased();
        return mContext.getJSOperator()._getKeys(mContext.getContextPtr(), this);
    }

    @Override
    public void set(String key, double value) {
        setInner(key, value);
    }

    @Override
    public void set(String key, String value) {
        setInner(key, value);
    }

    @Override
    public void set(String key, boolean value) {
        setInner(key, value);
    }

    @Override
    public void set(String key, int value) {
        setInner(key, value);
    }

    @Override
    public void set(String key, ScriptValue value) {
        // Only a JSValue is accepted here, since the value is cast before the runtime check; any
        // other ScriptValue fails with ClassCastException.
        mContext.checkRuntime((JSValue) value);
        setInner(key, value);
    }

    @Override
    public void set(String key, Object value) {
        // An arbitrary object is vetted first, and the runtime check applies only to JS values,
        // since plain Java values belong to no runtime.
        TypeHelper.checkJSAcceptable(value);
        if (value instanceof JSValue) {
            mContext.checkRuntime((JSValue) value);
        }
        setInner(key, value);
    }

    @Override
    public void registerFunction(String name, ScriptVoidCallback callback) {
        checkReleased();
        // The property keeps its own reference, so the returned wrapper is released.
        JSContext.release(mContext.registerFunctionFor(this, name, callback));
    }

    @Override
    public void registerFunction(String name, ScriptCallback callback) {
        checkReleased();
        JSContext.release(mContext.registerFunctionFor(this, name, callback));
    }

    @Override
    public Object executeFunction(String name, Object... args) {
        // Goes through executeFunctionInner, so a script error comes back as null here as well.
        return TypeHelper.checkResultType(executeFunctionInner(name, args), JSValue.TYPE.UNKNOWN, false);
    }

    @Override
    public String executeStringFunction(String name, Object... args) {
        return (String) TypeHelper.checkResultType(executeFunctionInner(name, args), JSValue.TYPE.STRING, true);
    }

    @Override
    public ScriptValue executeValueFunction(String name, Object... args) {
        return toScriptValue(executeFunctionInner(name, args), name);
    }

    @Override
    public void executeVoidFunction(String name, Object... args) {
        // The result is not needed, so its wrapper is released at once; a null result from a
        // failed call is passed to release too.
        JSContext.release(executeFunctionInner(name, args));
    }

    @Override
    public Object get(int index) {
        return get(String.valueOf(index));
    }

    @Override
    public int getInteger(int index) {
        return getInteger(String.valueOf(index));
    }

    public boolean getBoolean(int index) {
        return getBoolean(String.valueOf(index));
    }

    public double getDouble(int index) {
        return getDouble(String.valueOf(index));
    }

    @Override
    public String getString(int index) {
        return getString(String.valueOf(index));
    }

    @Override
    public ScriptValue getScriptValue(int index) {
        return getScriptValue(String.valueOf(index));
    }

    public int typeOf(int index) {
        return typeOf(String.valueOf(index));
    }

    @Override
    public int length() {
        // length is read as an ordinary JS property, so it works for arrays and for any object
        // that defines one.
        return getInteger("length");
    }

    @Override
    public void push(int value) {
        // push is called as a method on the object itself, so it appends only where the object has
        // such a method, as JS arrays do.
        executeVoidFunction("push", value);
    }

    public void push(boolean value) {
        executeVoidFunction("push", value);
    }

    @Override
    public void push(double value) {
        executeVoidFunction("push", value);
    }

    @Override
    public void push(String value) {
        executeVoidFunction("push", value);
    }

    @Override
    public void push(ScriptValue value) {
        executeVoidFunction("push", value);
    }

    @Override
    public void push(Object value) {
        // Vetted the same way as set(String, Object) before it reaches the script.
        TypeHelper.checkJSAcceptable(value);
        executeVoidFunction("push", value);
    }

    @Override
    public Object call(ScriptValue thiz, Object... args) {
        // A plain object is never callable, so both call forms fail at once without reaching
        // native code.
        throw new UnexpectedScriptException("object is not a function");
    }

    @Override
    public void callVoid(ScriptValue thiz, Object... args) {
        throw new UnexpectedScriptException("object is not a function");
    }

    @Override
    public boolean isObject() {
        // Any wrapper whose value is not undefined counts as an object here.
        return !isUndefined();
    }

    @Override
    public ScriptValue twin() {
        // Duplicating the native value adds a reference, so the new wrapper, which shares this
        // one's tag and payload, can be released separately.
        mContext.getJSOperator()._dup(mContext.getContextPtr(), this);
        return new JSObject(mContext, tag, u_int32, u_float64, u_ptr);
    }
}
