/*
 * Builds a dynamic-proxy implementation of an RPCInterface whose calls, apart from equals, are
 * forwarded through an IPCCall as a signature plus an argument Bundle; it is the client-side
 * counterpart of RPCObject. The handler encodes arguments with RPCObjectTransform, decodes the
 * reply's "data" entry as the return value, and rebuilds a remote exception from the "class_name"
 * and "exception" entries. Depending on the flag given at construction, a failure either throws
 * IPCCallException or is logged and yields null.
 */
package com.lanvenex.component.ipc;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import logging.Logger2;

class RPCObjectProxy<T extends RPCInterface> {

    private static final String TAG = "RPCObjectProxy";
    private final Context mContext;
    private final Class<T> mInterfaceCls;
    private final IPCCall mIPCCall;
    private final T mObject;
    private final boolean mWithIPCCallException;

    private T createProxyObject() {
        return (T) Proxy.newProxyInstance(mInterfaceCls.getClassLoader(),
                new Class[]{mInterfaceCls}, new ObjectInvocationHandler());
    }
    
    public class ObjectInvocationHandler implements InvocationHandler {
        private ObjectInvocationHandler() {}

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            // Rebuilds the same signature string that RPCObject uses as its map key, so the remote
            // side can find the method.
            RPCObject.MethodInfo methodInfo = new RPCObject.MethodInfo(method);
            // equals is answered locally: another object counts as equal when it has the same
            // proxy class and the same hash code. hashCode itself is still forwarded remotely
            // through this handler.
            if ("equals(java.lang.Object".equals(methodInfo.signature)) {
                // equals()方法代理处理
                return (args.length == 1 && args[0] != null)
                        && (getProxyObject().getClass().equals(args[0].getClass()))
                        && (getProxyObject().hashCode() == args[0].hashCode());
            }

            // For a no-argument method args is null, so this yields a null Bundle, which RPCObject
            // decodes as an empty parameter array.
            Bundle arg1 = RPCObjectTransform.methodParamsToBundle(mContext, methodInfo.paramTypes,
                    args);
            IPCResult<Bundle> result = mIPCCall.call(methodInfo.signature, arg1, null);

            IPCCallException exception = null;
            // A missing reply is reported with the message for code 401.
            if (result == null) {
                exception = new IPCCallException(
                        IPCResult.translateCode(401));
            } else if (result.isException()) {
                Throwable throwable = getThrowableFromIPCResult(result);
                if (throwable != null) {
                    exception = new IPCCallException("Caused by remote exception", throwable);
                } else {
                    exception = new IPCCallException("Caused by unknown remote exception");
                }
            } else if (!result.isSuccess()) {
                exception = new IPCCallException(result.codeDescription());
            }

            // The flag is read on each call, after construction has finished, so its assignment
            // after createProxyObject still takes effect.
            if (exception != null) {
                if (mWithIPCCallException) {
                    throw exception;
                }
                Logger2.error(TAG, "call method " + methodInfo.signature + " error: " + exception,
                        exception);

                return null;
            }

            // RPCObject sends a null return as a success without a Bundle, so data is null here
            // and null is returned.
            if (result.data == null || methodInfo.returnType == null) {
                return null;
            }

            return RPCObjectTransform.getObjectFromBundle(mContext, result.data, "data",
                    methodInfo.returnType);

        }

    }

    /**
     * Returns null when there is no data, when Class.forName cannot load the named class, when
     * that class is not a Throwable, or when decoding fails. The caller then throws a generic
     * IPCCallException.
     */
    private Throwable getThrowableFromIPCResult(IPCResult<Bundle> result) {
        Bundle data = result.data;
        if (data == null) {
            return null;
        }

        Throwable throwable = null;
        String className = data.getString("class_name");
        try {
            Class<Throwable> throwableCls = Throwable.class;
            Class<?> exceptionCls = Class.forName(className);
            if (throwableCls.isAssignableFrom(exceptionCls)) {
                throwable = (Throwable) RPCObjectTransform.getObjectFromBundle(mContext, result.data,
                        "exception", exceptionCls);
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "getThrowableFromIPCResult error :" + e, e);
        }

        return throwable;
    }

    /**
     * RPCObjectTransform passes false here for interfaces received as values, so failures on such
     * objects return null.
     */
    public RPCObjectProxy(Context context, Class<T> interfaceCls, IPCCall ipcCall,
            boolean withIPCCallException) {
        mContext = context;
        mInterfaceCls = interfaceCls;
        mIPCCall = ipcCall;
        mObject = createProxyObject();
        mWithIPCCallException = withIPCCallException;
    }

    public T getProxyObject() {
        return mObject;
    }
}
