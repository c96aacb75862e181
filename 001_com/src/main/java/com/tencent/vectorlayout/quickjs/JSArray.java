package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.UnexpectedScriptException;

import app.script.ScriptValue;

/**
 * This class represents a JS Array object.
 *
 * @see JSValue
 * @see JSObject
 */
class JSArray extends JSObject {
    /**
     * Wraps a JS array value of the given context.
     *
     * @param context  Target context
     * @param u_int32  basic representation of a JS value
     * @param u_float64 basic representation of a JS value
     * @param u_ptr basic representation of a JS value
     * @param tag basic representation of a JS value
     *
     * @see QuickJSInterface#_arrayGet(long, JSArray, int)
     */
    public JSArray(JSContext context, long tag, int u_int32, double u_float64, long u_ptr) {
        super(context, tag, u_int32, u_float64, u_ptr);
    }

    /**
     * Every push first checks that the array has not been released, then appends through the
     * native operator.
     */
    private void pushInner(final Object v) {
        checkReleased();
        mContext.getJSOperator()._arrayAdd(mContext.getContextPtr(), this, v);
    }

    private int typeOfInner(final int index) {
        checkReleased();
        return mContext.getJSOperator()._arrayGetType(mContext.getContextPtr(), this, index);
    }

    @Override
    public Object get(final int index) {
        return getInner(JSValue.TYPE.UNKNOWN, index);
    }

    public JSArray getArray(final int index) {
        return (JSArray) getInner(JSValue.TYPE.JS_ARRAY, index);
    }

    @Override
    public boolean getBoolean(final int index) {
        // Unboxing throws if the checked result is null.
        return (Boolean) getInner(JSValue.TYPE.BOOLEAN, index);
    }

    @Override
    public double getDouble(final int index) {
        return (Double) getInner(JSValue.TYPE.DOUBLE, index);
    }

    /**
     * Get element by array index, result will be tested by the given check type.
     *
     * @param index   array index.
     * @param checkType expected result type.
     * @return element at the given index, test by given check type.
     */
    public Object getInner(JSValue.TYPE checkType, int index) {
        checkReleased();
        if (checkType == null) {
            checkType = JSValue.TYPE.UNKNOWN;
        }
        final Object result = mContext.getJSOperator()._arrayGet(mContext.getContextPtr(), this, index);
        return TypeHelper.checkResultType(result, checkType, true);
    }

    @Override
    public int getInteger(final int index) {
        return (Integer) getInner(JSValue.TYPE.INTEGER, index);
    }

    public JSObject getObject(final int index) {
        return (JSObject) getInner(JSValue.TYPE.JS_OBJECT, index);
    }

    @Override
    public ScriptValue getScriptValue(int key) {
        Object object = getInner(JSValue.TYPE.UNKNOWN, key);
        // A null element is returned as null; a non-ScriptValue element throws instead of being
        // cast.
        if (object == null || object instanceof ScriptValue) {
            return (ScriptValue) object;
        } else {
            throw new UnexpectedScriptException("value at index " + key + " is not a ScriptValue instance");
        }
    }

    @Override
    public String getString(final int index) {
        return (String) getInner(JSValue.TYPE.STRING, index);
    }

    @Override
    public boolean isArray() {
        return true;
    }

    @Override
    public int length() {
        // The length is read from the array's "length" property as an integer.
        return getInteger("length");
    }

    /**
     * @param value the value to push,
     */
    @Override
    public void push(final int value) {
        pushInner(value);
    }

    @Override
    public void clearAndRelease() {
        // do nothing for this kind of object.
    }

    /**
     * @return a duplicated version of the receiver which points to same JS context,
     */
    @Override
    public ScriptValue twin() {
        // Adds a reference through _dup before creating a second wrapper around the same value
        // fields. Each wrapper then holds its own reference to release.
        mContext.getJSOperator()._dup(mContext.getContextPtr(), this);
        return new JSArray(mContext, tag, u_int32, u_float64, u_ptr);
    }

    @Override
    public int typeOf(final int index) {
        return TypeHelper.toScriptValueType(typeOfInner(index));
    }

    @Override
    public void push(boolean v) {
        pushInner(v);
    }

    @Override
    public void push(double v) {
        pushInner(v);
    }

    @Override
    public void push(String v) {
        pushInner(v);
    }

    @Override
    public void push(ScriptValue v) {
        pushInner(v);
    }

    @Override
    public void push(Object v) {
        // A plain Object is checked for a JS-compatible type before it is pushed.
        TypeHelper.checkJSAcceptable(v);
        pushInner(v);
    }

    public void push(JSValue v) {
        // A JSValue from another or released QuickJS runtime is rejected before it is pushed.
        mContext.checkRuntime(v);
        pushInner(v);
    }
}
