/*
 * Declares the JNI entry points that QuickJS and JSContext call to create, run and release native
 * runtimes, contexts and values. Each context-level method takes the native context pointer first;
 * values cross the boundary as JSValue wrappers or boxed Java objects.
 */
package com.tencent.vectorlayout.quickjs;

/**
 * JNI bridge to the native QuickJS engine: every JS operation of {@link QuickJS} and {@link JSContext}
 * goes through here. Pointers are the native JSRuntime / JSContext addresses.
 */
class QuickJSInterface {

    /**
     * Returns the native runtime pointer that _createContext, _debuggerConnect and _releaseRuntime
     * take.
     */
    native long _createRuntime();

    native void _releaseRuntime(long runtimePtr);

    native long _createContext(long runtimePtr);

    native void _releaseContext(long contextPtr);

    native boolean _debuggerConnect(long runtimePtr, String debuggerName);

    /**
     * evalFlags takes the QuickJS eval constants, such as JS_EVAL_TYPE_MODULE or'd with
     * JS_EVAL_FLAG_COMPILE_ONLY.
     */
    native Object _executeScript(long contextPtr, String script, String file, int evalFlags);

    native byte[] _compileToBytecode(long contextPtr, String script, String file);

    /**
     * Only bytes byteOffset up to byteOffset + byteLength of the array are run, so one buffer can
     * hold several units.
     */
    native Object _executeBytecode(long contextPtr, byte[] bytecode, int byteOffset, int byteLength);

    native Object _evalFunction(long contextPtr, JSValue function);

    native JSObject _getGlobalObject(long contextPtr);

    native JSObject _initNewJSObject(long contextPtr);

    native JSArray _initNewJSArray(long contextPtr);

    /**
     * methodId and voidMethod are the values QuickJS.callJavaCallback later gets to find the Java
     * callback and decide whether its result is returned.
     */
    native JSFunction _initNewJSFunction(long contextPtr, int methodId, boolean voidMethod);

    native JSFunction _registerJavaMethod(long contextPtr, JSValue object, String name, int methodId, boolean voidMethod);

    native JSObject _buildCardObject(long contextPtr, JSValue cardData, int flags);

    native JSValue _Undefined(long contextPtr);

    native void _dup(long contextPtr, JSValue value);

    /**
     * JSValue.release calls this at most once per wrapper, and only while the context is alive.
     */
    native void _release(long contextPtr, JSValue value);

    native Object _get(long contextPtr, JSValue object, String key);

    /**
     * Returns an int type code; JSValue.TYPE documents its values as these native codes.
     */
    native int _getType(long contextPtr, JSValue object, String key);

    native void _set(long contextPtr, JSValue object, String key, Object value);

    native boolean _contains(long contextPtr, JSValue object, String key);

    native String[] _getKeys(long contextPtr, JSValue object);

    native Object _executeFunction(long contextPtr, JSValue object, String name, Object[] args);

    native Object _executeFunction2(long contextPtr, JSObject thiz, JSFunction function, Object[] args);

    /**
     * The void counterpart of _executeFunction2: same arguments, no result.
     */
    native void _executeFunction4(long contextPtr, JSObject thiz, JSFunction function, Object[] args);

    native void _arrayAdd(long contextPtr, JSValue array, Object value);

    native Object _arrayGet(long contextPtr, JSValue array, int index);

    native int _arrayGetType(long contextPtr, JSValue array, int index);
}
