package com.tencent.vectorlayout.quickjs;

import com.tencent.selritra.vnutil.tool.LogUtil;

import app.script.ScriptValue;

/**
 * This class represents a JS Function object, which is a sub-class of JSObject.
 * JS Function object could be invoked from Java with function {@link JSFunction#call(ScriptValue, Object...)} .
 *
 * @see JSObject
 */
class JSFunction extends JSObject {
    /**
     * Wraps a JS function value of the given context.
     *
     * @param context  Target context
     * @param u_int32  basic representation of a JS value
     * @param u_float64 basic representation of a JS value
     * @param u_ptr basic representation of a JS value
     * @param tag basic representation of a JS value
     *
     */
    public JSFunction(JSContext context, long tag, int u_int32, double u_float64, long u_ptr) {
        super(context, tag, u_int32, u_float64, u_ptr);
    }

    /**
     * @param thiz this binding of current function.
     * @param args array of parameters.
     * @return invocation result.
     */
    @Override
    public Object call(final ScriptValue thiz, final Object... args) {
        // The receiver may be null; anything else must be a JS object, or the call is rejected
        // before reaching native code.
        if (thiz != null && !thiz.isObject()) {
            throw new IllegalArgumentException("receiver must be a JS Object");
        }
        Object result = null;
        try {
            result = mContext.getJSOperator()._executeFunction2(mContext.getContextPtr(), (JSObject) thiz, this, args);
            return TypeHelper.checkResultType(result, JSValue.TYPE.UNKNOWN, false);
        } catch (JSException e) {
            LogUtil.errorWithException("QuickJS", "call error", e);
        }
        return null;
    }

    @Override
    public void callVoid(ScriptValue thiz, Object... args) {
        if (thiz != null && !thiz.isObject()) {
            throw new IllegalArgumentException("receiver must be a JS Object");
        }
        try {
            mContext.getJSOperator()._executeFunction4(mContext.getContextPtr(), (JSObject) thiz, this, args);
        } catch (JSException e) {
            LogUtil.errorWithException("QuickJS", "callVoid error", e);
        }

    }

    @Override
    public boolean isFunction() {
        return true;
    }

    @Override
    public void clearAndRelease() {

    }

    /**
     * @return a duplicated version of the receiver which points to same JS context,
     */
    @Override
    public ScriptValue twin() {
        // The reference is duplicated first so that the new wrapper and this one can each be
        // released separately.
        mContext.getJSOperator()._dup(mContext.getContextPtr(), this);
        return new JSFunction(mContext, tag, u_int32, u_float64, u_ptr);
    }
}
