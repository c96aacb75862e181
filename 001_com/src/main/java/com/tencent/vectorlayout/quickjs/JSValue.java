package com.tencent.vectorlayout.quickjs;

import app.script.ScriptContext;
import app.script.ScriptValue;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java side of a native QuickJS JSValue: the value's tag and union fields, and the context it
 * belongs to. Each wrapper holds one native reference, given back by {@link #release()}.
 */
abstract class JSValue implements ScriptValue {
    /**
     * JS_TAG_UNDEFINED of the native value.
     */
    static final long TAG_UNDEFINED = 3L;

    protected final JSContext mContext;
    protected final long tag;
    protected final int u_int32;
    protected final double u_float64;
    protected final long u_ptr;
    private final AtomicBoolean mReleased = new AtomicBoolean();

    /**
     * Expected result types; values are the native type codes.
     */
    public enum TYPE {
        NULL(0),
        UNKNOWN(0),
        INTEGER(1),
        DOUBLE(2),
        BOOLEAN(3),
        STRING(4),
        JS_ARRAY(5),
        JS_OBJECT(6),
        JS_FUNCTION(7),
        UNDEFINED(99);

        public final int value;

        TYPE(int value) {
            this.value = value;
        }
    }

    public JSValue(JSContext context, long tag, int u_int32, double u_float64, long u_ptr) {
        mContext = context;
        this.tag = tag;
        this.u_int32 = u_int32;
        this.u_float64 = u_float64;
        this.u_ptr = u_ptr;
    }

    public void checkReleased() {
        if (isReleased()) {
            throw new Error("Object released");
        }
    }

    @Override
    public void release() {
        if (mReleased.compareAndSet(false, true) && !mContext.isReleased()) {
            mContext.getJSOperator()._release(mContext.getContextPtr(), this);
        }
    }

    @Override
    public void clearAndRelease() {
        release();
    }

    @Override
    public boolean isReleased() {
        return mReleased.get() || mContext.isReleased();
    }

    @Override
    public boolean isUndefined() {
        return tag == TAG_UNDEFINED;
    }

    @Override
    public boolean isFunction() {
        return false;
    }

    @Override
    public boolean isObject() {
        return false;
    }

    @Override
    public boolean isArray() {
        return false;
    }

    @Override
    public ScriptContext getContext() {
        return mContext;
    }
}
