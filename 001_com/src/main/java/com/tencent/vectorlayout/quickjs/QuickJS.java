/*
 * Creates one native QuickJS runtime through a QuickJSInterface bridge and hands out JSContext
 * objects, each kept in a map keyed by its native context pointer. The map is what later routes
 * native calls back: callJavaCallback finds the context by pointer, then the callback by method
 * id. Release work happens on the looper thread given at creation, through post, which runs inline
 * when already on that thread. Releasing the runtime destroys every registered context before the
 * native runtime itself.
 */
package com.tencent.vectorlayout.quickjs;

import android.os.Handler;
import android.os.Looper;

import com.tencent.selritra.quickjs.SoLoaderProxy;
import com.tencent.selritra.vnutil.tool.LogUtil;

import app.script.ScriptContext;
import app.script.ScriptRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A QuickJS runtime. Its contexts and native calls belong to the thread of its looper.
 */
public class QuickJS implements ScriptRuntime {
    /**
     * Eval flags: the eval type sits in the low values and COMPILE_ONLY is bit 5 (32), so a module
     * compiled without running is 1 | 32 = 33.
     */
    public static final int JS_EVAL_TYPE_GLOBAL = 0;
    public static final int JS_EVAL_TYPE_MODULE = 1;
    public static final int JS_EVAL_FLAG_COMPILE_ONLY = 1 << 5;

    private final long mRuntimePtr;
    private final Looper mLooper;
    private final Handler mHandler;
    private final QuickJSInterface mJSOperator;
    /**
     * Synchronized because contexts can be added from the creating thread while the looper thread
     * removes them or looks them up for callbacks.
     */
    private final Map<Long, JSContext> mContexts = Collections.synchronizedMap(new HashMap<Long, JSContext>());
    private final AtomicBoolean mReleased = new AtomicBoolean();

    private QuickJS(QuickJSInterface operator, long runtimePtr, Looper looper) {
        mJSOperator = operator;
        mRuntimePtr = runtimePtr;
        mLooper = looper;
        mHandler = new Handler(looper);
    }

    public static QuickJS createRuntime(Looper looper) {
        // The native library must be loaded before the first native method of QuickJSInterface is
        // called, or JNI cannot link it.
        SoLoaderProxy.loadLibrary("quickjs");
        QuickJSInterface operator = new QuickJSInterface();
        return new QuickJS(operator, operator._createRuntime(), looper);
    }

    @Override
    public ScriptContext createContext() {
        if (isReleased()) {
            throw new Error("Runtime released");
        }
        // Registered before it is returned, so a callback arriving for this context pointer can
        // already be resolved.
        JSContext context = new JSContext(this, mJSOperator._createContext(mRuntimePtr));
        mContexts.put(context.getContextPtr(), context);
        return context;
    }

    /**
     * Called once the context's release reaches the runtime thread.
     */
    public void destroyContext(JSContext context) {
        // remove returns null when the context was already destroyed, so a second call for the
        // same context frees nothing twice.
        if (mContexts.remove(context.getContextPtr()) != null) {
            mJSOperator._releaseContext(context.getContextPtr());
        }
    }

    /**
     * Called from native code when JS calls a function registered by {@link JSContext}.
     */
    Object callJavaCallback(long contextPtr, int methodId, JSValue thiz, JSArray args, boolean voidMethod) {
        JSContext context = mContexts.get(contextPtr);
        // A context missing from the map, or a method id it does not know, gives a null
        // descriptor; this is logged and null is returned instead of throwing into native code.
        JSContext.MethodDescriptor descriptor = context == null ? null : context.queryCallbackDescriptor(methodId);
        if (descriptor == null) {
            LogUtil.error("QuickJS", "callback not found: " + methodId);
            return null;
        }
        try {
            // The voidMethod flag picks voidCallback, whose result is discarded; otherwise
            // callback's value is returned to JS.
            if (voidMethod) {
                descriptor.voidCallback.invoke(thiz, args);
                return null;
            }
            return descriptor.callback.invoke(thiz, args);
        } catch (Exception e) {
            LogUtil.errorWithException("QuickJS", "callback error: " + methodId, e);
        }
        return null;
    }

    @Override
    public boolean debuggerConnect(String debuggerName) {
        // The released check short-circuits, so the native runtime is not touched after release.
        return !isReleased() && mJSOperator._debuggerConnect(mRuntimePtr, debuggerName);
    }

    public QuickJSInterface getJSOperator() {
        return mJSOperator;
    }

    @Override
    public Looper getLooper() {
        return mLooper;
    }

    @Override
    public boolean isReleased() {
        return mReleased.get();
    }

    /**
     * Runs the task on the runtime thread: at once when already there, else posted.
     */
    public void post(Runnable runnable) {
        // Equal loopers mean the caller is already on the runtime thread, so the task runs now and
        // in order with the caller's own work.
        if (Looper.myLooper() == mLooper) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public void release() {
        // compareAndSet lets only the first release call queue the teardown task.
        if (mReleased.compareAndSet(false, true)) {
            post(() -> {
                // A copy is iterated because destroyContext removes entries from the same map
                // during the loop.
                for (JSContext context : new ArrayList<>(mContexts.values())) {
                    destroyContext(context);
                }
                // Runs after all contexts are released, since each native context belongs to this
                // runtime.
                mJSOperator._releaseRuntime(mRuntimePtr);
            });
        }
    }
}
