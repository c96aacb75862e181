/*
 * Exposes a local RPCInterface implementation as an IPC module that remote callers reach by method
 * signature string. The constructor reflects over the interface to build a map from signature to
 * MethodInfo, and methods() returns that map's keys. call() looks up the map, decodes the argument
 * Bundle through RPCObjectTransform and invokes the real object reflectively. It then encodes the
 * return value under "data", or a thrown exception under "exception", into an IPCResult.
 * RPCObjectProxy builds its signature strings with the same MethodInfo, which is what lets a
 * caller's request match an entry here.
 */
package com.lanvenex.component.ipc;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

import app.util5.ReflectUtils;

/**
 * 远程服务对外公开功能实现类
 *
 * @param <T> 远程服务公开的interface的子类型
 */
class RPCObject<T extends RPCInterface> extends IPCBaseModule {

    private static final String TAG = "RPCObject";
    private Context mContext;
    private T mObject;
    private Class<? extends RPCInterface> mInterfaceCls;
    private final Map<String, MethodInfo> mMethodInfoMap;
    private final String[] mMethods;
    private final String mName;
    
    /**
     * Only its class is used: getClass() on it yields Object.class, whose public methods are added
     * to interface maps.
     */
    private static final Object OBJECT = new Object();

    /**
     * Reflected shape of one method; its signature string is the lookup key shared by the calling
     * proxy and this object.
     */
    public static class MethodInfo {

        public final Class<?>[] paramTypes;
        public final Class<?> returnType;
        public final String name;
        public final String signature;

        public MethodInfo(Method method) {
            name = method.getName();
            paramTypes = method.getParameterTypes();
            returnType = method.getReturnType();
            StringBuilder sb = new StringBuilder();
            int length = paramTypes.length;
            for (int i = 0; i < length; i++) {
                Class<?> type = paramTypes[i];
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(type.getName());
            }
            // The key is the name, an opening parenthesis and the comma-joined parameter class
            // names, with no closing parenthesis. For example foo(int, String) gives
            // "foo(int,java.lang.String" and a no-arg bar() gives "bar(".
            signature = name + "(" + sb;
        }
    }
    
    /**
     * Keyed by signature, so overloads get separate entries, while a later method with an
     * identical signature replaces the earlier entry.
     */
    private static Map<String, MethodInfo> initClassMethodInfoMap(Class<?> clz) {
        Map<String, MethodInfo> map = new HashMap<>();
        Method[] methods = clz.getMethods();
        for (Method method : methods) {
            MethodInfo info = new MethodInfo(method);
            map.put(info.signature, info);
        }

        // getMethods() on an interface does not include Object's methods, so they are added to
        // keep equals, hashCode, toString and the like callable by signature.
        if (clz.isInterface()) {
            methods = OBJECT.getClass().getMethods();
            for (Method method : methods) {
                MethodInfo info = new MethodInfo(method);
                map.put(info.signature, info);
            }
        }
        return map;
    }

    public RPCObject(@NonNull Context context, @NonNull Class<T> interfaceCls, @NonNull T object) {
        super(context);
        mContext = context;
        mObject = object;
        mInterfaceCls = interfaceCls;
        mName = getModuleNameOfRPCInterface(process(), interfaceCls);
        mMethodInfoMap = initClassMethodInfoMap(mInterfaceCls);
        // 预生成 methods 缓存
        mMethods = mMethodInfoMap.keySet().toArray(new String[0]);
    }

    /**
     * Reports the exception as code 304 and stores its class name under "class_name", so the proxy
     * side can load the class before decoding the "exception" entry.
     */
    private IPCResult<Bundle> createIPCResultForThrowable(Throwable th) {
        Bundle bundle = new Bundle();
        bundle.putString("class_name", th.getClass().getName());
        RPCObjectTransform.putObjectToBundle(mContext, bundle, "exception", th.getClass(), th);
        return IPCResult.of(304, bundle);
    }

    public static <T extends RPCInterface> String getModuleNameOfRPCInterface(
            String process, Class<T> interfaceCls) {

        // For example process "main" and interface a.b.Foo give "RPC:main:a.b.Foo"; a null class
        // leaves the part after the second colon empty.
        return "RPC:" + process + ":" + (interfaceCls != null ? interfaceCls.getName() : "");
    }

    @Override
    public IPCResult<Bundle> call(String method, Bundle arg1, IPCCall arg2) {

        // method must be a full signature string from MethodInfo, not a bare method name; an
        // unknown one is logged and answered with error 302.
        MethodInfo methodInfo = mMethodInfoMap.get(method);
        if (methodInfo == null) {
            Logger2.error(TAG, "query map, no such method: " + method);
            return IPCResult.ofError(302);
        }
        Class<?>[] paramTypes = methodInfo.paramTypes;

        if (arg1 != null) {
            // Sets the interface's class loader before any value is read, so Parcelable or
            // Serializable arguments of app classes can be unmarshalled; setClassLoaderForBundle
            // later keeps this loader because one is already present.
            arg1.setClassLoader(mInterfaceCls.getClassLoader());
        }
        Object[] paramObjects = RPCObjectTransform.bundleToMethodParams(mContext, arg1, paramTypes);

        Object result;
        try {
            // Lookup and access failures map to 302, while an exception thrown inside the real
            // method is unwrapped from InvocationTargetException and returned as 304 with the
            // original throwable.
            result = ReflectUtils.invokeMethod(mObject, methodInfo.name, paramTypes, paramObjects);
        } catch (NoSuchMethodException nsme) {
            Logger2.error(TAG, "invokeMethodOrThrow error: " + nsme, nsme);
            return IPCResult.ofError(302);
        } catch (IllegalAccessException iae) {
            Logger2.error(TAG, "invokeMethodOrThrow error: " + iae, iae);
            return IPCResult.ofError(302);
        } catch (InvocationTargetException ite) {
            return createIPCResultForThrowable(ite.getTargetException());
        } catch (Exception e) {
            Logger2.error(TAG, "invokeMethodOrThrow error: " + e, e);
            return createIPCResultForThrowable(e);
        }

        // A null return is sent as a plain success with no Bundle, which RPCObjectProxy turns back
        // into null.
        if (result != null) {
            Bundle bundle = new Bundle();
            RPCObjectTransform.putObjectToBundle(mContext, bundle, "data",
                    methodInfo.returnType, result);
            return IPCResult.ofData(bundle);
        } else {
            return IPCResult.ofSuccess(null);
        }

    }

    @Override
    public String[] methods() {
        return mMethods;
    }

    @Override
    public String name() {
        return mName;
    }

    public T getRealObject() {
        return mObject;
    }
}
