package com.tencent.vectorlayout.quickjs;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.scripting.ScriptException;
import com.tencent.vectorlayout.scripting.UnexpectedScriptException;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.script.ScriptCallback;
import app.script.ScriptContext;
import app.script.ScriptRuntime;
import app.script.ScriptValue;
import app.script.ScriptVoidCallback;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class represents a JavaScript context.
 *
 * @see QuickJS
 */
class JSContext implements ScriptContext, Closeable {
    /**
     * QuickJS Runtime instance current context belongs.
     */
    private final QuickJS mQuickJS;
    /**
     * this filed points to the real JSContext.
     */
    private final long mContextPtr;
    /**
     * Registry to hold all Java callbacks.
     * Keys are method ids and values are {@link MethodDescriptor}.
     */
    private final Map<Integer, MethodDescriptor> mFunctionRegistry;
    /**
     * Releasing flag.
     */
    private final AtomicBoolean mReleased = new AtomicBoolean();

    /**
     * Constructs new JSContext with target QuickJS instance and pointer to real QuickJS context.
     *
     * @param runtime QuickJS instance current context belongs.
     * @param contextPtr   pointer to target QuickJSContext.
     */
    public JSContext(final QuickJS runtime, final long contextPtr) {
        // The registry is synchronized so callbacks can be registered and removed from several
        // threads.
        mFunctionRegistry = Collections.synchronizedMap(new HashMap<Integer, MethodDescriptor>());
        mQuickJS = runtime;
        mContextPtr = contextPtr;
    }

    /**
     * Registers the callback under a new descriptor id before the native function is created, so
     * the id resolves through queryCallbackDescriptor once JS calls it. The false flag marks a
     * value-returning callback.
     */
    private JSFunction allocFunction(ScriptCallback callback) {
        MethodDescriptor descriptor = new MethodDescriptor();
        descriptor.callback = callback;
        mFunctionRegistry.put(descriptor.id, descriptor);
        return getJSOperator()._initNewJSFunction(getContextPtr(), descriptor.id, false);
    }

    private JSFunction allocFunction(ScriptVoidCallback voidCallback) {
        MethodDescriptor descriptor = new MethodDescriptor();
        descriptor.voidCallback = voidCallback;
        mFunctionRegistry.put(descriptor.id, descriptor);
        // The true flag marks the callback as returning no value.
        return getJSOperator()._initNewJSFunction(getContextPtr(), descriptor.id, true);
    }

    @Override
    public ScriptValue buildCardObject(ScriptValue cardData, int flags) {
        // On a JS error, the error is logged and null is returned instead of an exception.
        try {
            return getJSOperator()._buildCardObject(getContextPtr(), (JSValue) cardData, flags);
        } catch (JSException ex) {
            LogUtil.errorWithException("QuickJS", "buildCardObject error", ex);
        }
        return null;
    }

    /**
     * Make sure context is not released.
     */
    public void checkReleased() {
        if (isReleased()) {
            throw new Error("Context disposed error");
        }
    }

    /**
     * Checks target JSValue is safe.
     *
     * @param v JSValue instance
     * @throws Error if given instance belongs to a different QuickJS Runtime instance.
     */
    public void checkRuntime(final JSValue v) {
        // Null and undefined values pass this check. Any other value must belong to this context's
        // own QuickJS runtime, and that runtime must still be live.
        if (v != null && !v.isUndefined()) {
            JSContext context = v.mContext;
            if (context == null) {
                throw new Error("Invalid target runtime");
            }
            QuickJS runtime = context.getQuickJS();
            if (runtime == null || runtime.isReleased() || runtime != getQuickJS()) {
                throw new Error("Invalid target runtime");
            }
        }
    }

    @Override
    public void close() {
        release();
    }

    public byte[] compileToBytecode(final String script, final String file) {
        return getJSOperator()._compileToBytecode(getContextPtr(), script, file);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JSContext)) {
            return false;
        }
        JSContext ctx = (JSContext) obj;
        // Here we only compare mContextPtr, nothing else.
        return mContextPtr == ctx.mContextPtr;
    }

    public Object evalModuleFunction(ScriptValue function) {
        Object ret = null;
        try {
            ret = getJSOperator()._evalFunction(getContextPtr(), (JSValue) function);
        } catch (JSException e) {
            LogUtil.errorWithException("QuickJS", "evalModuleFunction error", e);
        }
        return ret;
    }

    @Override
    public Object executeBytecode(byte[] bytecode, int byteOffset, int byteLength) {
        return getJSOperator()._executeBytecode(getContextPtr(), bytecode, byteOffset, byteLength);
    }

    public boolean executeBooleanScript(final String script, final String file) {
        return (Boolean) executeScript(JSValue.TYPE.BOOLEAN, script, file);
    }

    public double executeDoubleScript(final String script, final String file) {
        return (Double) executeScript(JSValue.TYPE.DOUBLE, script, file);
    }

    public int executeIntegerScript(final String script, final String file) {
        return (Integer) executeScript(JSValue.TYPE.INTEGER, script, file);
    }

    /**
     * The module is compiled but not run; the compiled result is returned to the caller.
     */
    public Object executeModuleScript(String script, String file) {
        // compile & execute module script
        return executeScript(
                JSValue.TYPE.UNKNOWN,
                script,
                file,
                QuickJS.JS_EVAL_TYPE_MODULE | QuickJS.JS_EVAL_FLAG_COMPILE_ONLY);
    }

    @Override
    public Object executeScript(final String script, final String file) {
        return executeScript(JSValue.TYPE.UNKNOWN, script, file, QuickJS.JS_EVAL_TYPE_GLOBAL);
    }

    public String executeStringScript(final String script, final String file) {
        return (String) executeScript(JSValue.TYPE.STRING, script, file);
    }

    public ScriptValue executeValueScript(final String script, final String file) {
        Object object = executeScript(JSValue.TYPE.UNKNOWN, script, file);
        if (object == null || object instanceof ScriptValue) {
            return (ScriptValue) object;
        }
        throw new UnexpectedScriptException("result is not a ScriptValue instance");
    }

    public void executeVoidScript(final String script, final String file) {
        // Any JSValue the script produces is released right away, since the caller does not
        // receive it.
        release(executeScript(JSValue.TYPE.NULL, script, file, QuickJS.JS_EVAL_TYPE_GLOBAL));
    }

    public long getContextPtr() {
        return mContextPtr;
    }

    /**
     * @return all js operation delegate.
     */
    public QuickJSInterface getJSOperator() {
        return getQuickJS().getJSOperator();
    }

    public QuickJS getQuickJS() {
        return mQuickJS;
    }

    @Override
    public ScriptRuntime getRuntime() {
        return getQuickJS();
    }

    @Override
    public ScriptValue globalThis() {
        return getJSOperator()._getGlobalObject(getContextPtr());
    }

    /**
     * Generates hash code for current context to identify itself uniquely.
     *
     * @return hash code for current context to identify itself uniquely.
     */
    @Override
    public int hashCode() {
        return (int) mContextPtr;
    }

    @Override
    public boolean isReleased() {
        // A context also counts as released once its runtime is released, even if release() was
        // never called here.
        if (getQuickJS().isReleased()) {
            return true;
        }

        return mReleased.get();
    }

    /**
     * Query details of a registered Java callback.
     *
     * @param id target registered Java callback id.
     * @return descriptor of registered Java callback to a JSFunction.
     */
    public MethodDescriptor queryCallbackDescriptor(final int id) {
        return mFunctionRegistry.get(id);
    }

    /**
     * Register a Java callback into this context.
     * The callback will be registered on the given object with given name.
     *
     * @param object   target object
     * @param name     name of target callback
     * @param callback Java implementation
     */
    public JSFunction registerFunctionFor(final JSValue object, final String name, final ScriptCallback callback) {
        MethodDescriptor descriptor = new MethodDescriptor();
        descriptor.callback = callback;
        mFunctionRegistry.put(descriptor.id, descriptor);
        return getJSOperator()._registerJavaMethod(getContextPtr(), object, name, descriptor.id, false);
    }

    public JSFunction registerFunctionFor(final JSValue object, final String name, final ScriptVoidCallback voidCallback) {
        MethodDescriptor descriptor = new MethodDescriptor();
        descriptor.voidCallback = voidCallback;
        mFunctionRegistry.put(descriptor.id, descriptor);
        return getJSOperator()._registerJavaMethod(getContextPtr(), object, name, descriptor.id, true);
    }

    @Override
    public JSArray createArray() {
        return getJSOperator()._initNewJSArray(getContextPtr());
    }

    @Override
    public JSFunction createFunction(ScriptCallback callback) {
        return allocFunction(callback);
    }

    public ScriptValue createFunction(ScriptVoidCallback voidCallback) {
        return allocFunction(voidCallback);
    }

    @Override
    public JSObject createObject() {
        return getJSOperator()._initNewJSObject(getContextPtr());
    }

    @Override
    public JSObject createUndefined() {
        return (JSObject) getJSOperator()._Undefined(getContextPtr());
    }

    public void executeInDomThread(Runnable runnable) {

    }

    @Override
    public void release() {
        // compareAndSet makes release run only once. Clearing the registry and destroying the
        // native context are posted to the runtime rather than done on the calling thread.
        if (mReleased.compareAndSet(false, true)) {
            JSContext context = this;
            getQuickJS().post(() -> {
                context.mFunctionRegistry.clear();
                context.getQuickJS().destroyContext(context);
            });
        }
    }

    /**
     * Unregister target Java callback.
     *
     * @param id target registered Java callback id.
     */
    public void removeCallbackDescriptor(final int id) {
        mFunctionRegistry.remove(id);
    }

    /**
     * Execute the given script and return the final result in expected type.
     *
     * @param expectedType    expected result type.
     * @param script script to be executed.
     * @return final result convert to expected type.
     */
    private Object executeScript(final JSValue.TYPE expectedType, final String script, final String file) throws ScriptException {
        return executeScript(expectedType, script, file, QuickJS.JS_EVAL_TYPE_GLOBAL);
    }

    /**
     * Execute the given script and return the final result in expected type.
     *
     * @param expectedType expected result type.
     * @param script       script to be executed.
     * @return final result convert to expected type.
     */
    private Object executeScript(final JSValue.TYPE expectedType, final String script, final String file, final int quickFlags) throws ScriptException {
        Object result = null;
        try {
            // A JS error is logged and the null result then goes through the type check. Whether
            // that null is accepted depends on TypeHelper.
            result = getJSOperator()._executeScript(getContextPtr(), script, file, quickFlags);
        } catch (JSException ex) {
            LogUtil.errorWithException("QuickJS", "executeScript error", ex);
        }
        return TypeHelper.checkResultType(result, expectedType, false);
    }

    /**
     * If the given value is type of JSValue, then release it.
     *
     * @param object value to be released if it is type of JSValue
     * @see JSValue#release()
     */
    public static void release(final Object object) {
        if (object instanceof JSValue) {
            JSValue value = (JSValue) object;
            value.release();
        }
    }

    /**
     * Descriptor for a registered Java callback.
     */
    public static class MethodDescriptor {
        /**
         * ID generator
         */
        private static final AtomicInteger sIDGen = new AtomicInteger();
        /**
         * Java callback description.
         */
        public ScriptCallback callback;

        public ScriptVoidCallback voidCallback;
        /**
         * ID of this descriptor.
         */
        public final int id;

        public MethodDescriptor() {
            // Ids start at 1 and come from one counter shared by all contexts, so an id is unique
            // in the process until the int overflows.
            id = sIDGen.addAndGet(1);
        }

    }
}
