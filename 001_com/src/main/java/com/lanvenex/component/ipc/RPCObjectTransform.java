/*
 * Converts method arguments, return values and exceptions to and from Bundle entries for the RPC
 * layer, choosing an encoding from the declared Class. getObjectFromBundle and putObjectToBundle
 * share one ordered chain of type tests, so as long as both sides pass the same class, a value is
 * read by the branch that wrote it. Anything unmatched travels as a Gson JSON string. RPCInterface
 * values become live binders: the sender wraps the object in an RPCObject inside an IPCCallStub,
 * and the receiver wraps the incoming IIPCCall in an RPCObjectProxy, so objects can be called back
 * across processes. Arguments are stored as "param_0", "param_1" and so on, alongside a "types"
 * array of class names that the receiver checks against its own method.
 */
package com.lanvenex.component.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.display.GsonUtil;

class RPCObjectTransform {

    /**
     * Returns null when the key holds no IIPCCall. The proxy is built with withIPCCallException
     * false, so a failing call on the returned object logs the error and returns null instead of
     * throwing.
     */
    private static RPCInterface getRPCInterfaceFromBundle(Context context, Bundle bundle, String key,
            Class<?> cls) {
        RPCInterface rpcInterface = null;

        IIPCCall iipcCall = BinderValue.getIInterfaceFromBundle(bundle, key,
                IIPCCall.class);

        if (iipcCall != null) {
            // 将远端的IIPCCall包装为接口的本地代理对象
            RPCObjectProxy<RPCInterface> proxy = new RPCObjectProxy<>(context,
                    (Class<RPCInterface>) cls, new IPCCallProxy(iipcCall), false);

            rpcInterface = proxy.getProxyObject();
        }

        return rpcInterface;
    }

    /**
     * A null value stores a null binder, which the reading side turns back into null. Each call
     * creates a new RPCObject and stub, so sending the same object twice gives the receiver two
     * distinct proxies.
     */
    private static void putRPCInterfaceToBundle(Context context, Bundle bundle, String key,
            Class<?> cls, Object value) {
        RPCInterface rpcInterface = (RPCInterface) value;

        IIPCCall iipcCall = null;

        if (rpcInterface != null) {
            // 将本地对象包装为可跨进程传递的IPCCallStub
            iipcCall = new IPCCallStub(
                    new RPCObject<RPCInterface>(context, (Class<RPCInterface>) cls, rpcInterface));
        }

        BinderValue.putIInterfaceToBundle(bundle, key, iipcCall);
    }

    /**
     * 将Bundle中的数据，转换为对应的参数列表。
     */
    public static Object[] bundleToMethodParams(Context context, Bundle arg1, Class<?>[] paramTypes) {

        // methodParamsToBundle produces a null Bundle for methods without parameters, hence the
        // empty array here.
        if (arg1 == null) {
            return new Object[0];
        }

        String[] types = arg1.getStringArray("types");

        if (types == null || types.length == 0) {
            return new Object[0];
        }

        Object[] paramObjects = new Object[types.length];

        // Each sent type name must equal the local parameter class name at the same index, or
        // IllegalStateException is thrown. For example, a sent "java.lang.String" against a local
        // int parameter fails. The types array must not be longer than paramTypes.
        for (int i = 0; i < types.length; i++) {
            String parameterType = types[i];
            if (!paramTypes[i].getName().equals(parameterType)) {
                throw new IllegalStateException("paramType(" + paramTypes[i]
                        + ") is inconsistent with type(" + parameterType + ")");
            }
            paramObjects[i] = getObjectFromBundle(context, arg1, "param_" + i, paramTypes[i]);
        }
        return paramObjects;
    }

    /**
     * Order of the tests matters. String, Integer, Boolean, Long, Double and Bundle are also
     * Serializable or Parcelable, so they are matched before the general Parcelable and
     * Serializable branches. A class that is both Parcelable and Serializable is read as
     * Parcelable. The order must stay in step with putObjectToBundle.
     */
    public static Object getObjectFromBundle(Context context, Bundle bundle, String key, Class<?> cls) {
        Object result;
        if (String.class.equals(cls)) {
            result = bundle.getString(key);
        } else if (int.class.equals(cls) || Integer.class.equals(cls)) {
            // Primitive getters return 0 or false for a missing key, so an absent value cannot be
            // told apart from a stored zero or false.
            result = bundle.getInt(key);
        } else if (boolean.class.equals(cls) || Boolean.class.equals(cls)) {
            result = bundle.getBoolean(key);
        } else if (long.class.equals(cls) || Long.class.equals(cls)) {
            result = bundle.getLong(key);
        } else if (double.class.equals(cls) || Double.class.equals(cls)) {
            result = bundle.getDouble(key);
        } else if (Bundle.class.equals(cls)) {
            result = bundle.getBundle(key);
        } else if (Parcelable.class.isAssignableFrom(cls)) {
            // Fills in a class loader only when the Bundle has none, so the interface loader set
            // by RPCObject.call is kept.
            setClassLoaderForBundle(bundle, cls.getClassLoader());
            result = bundle.getParcelable(key);
        } else if (Serializable.class.isAssignableFrom(cls)) {
            setClassLoaderForBundle(bundle, cls.getClassLoader());
            result = bundle.getSerializable(key);
        } else if (IInterface.class.isAssignableFrom(cls)) {
            result = BinderValue.getIInterfaceFromBundle(bundle, key, cls);
        } else if (RPCInterface.class.isAssignableFrom(cls)) {
            // Tested after IInterface, so a type implementing both is read as a raw binder
            // interface rather than wrapped in a proxy.
            result = getRPCInterfaceFromBundle(context, bundle, key, cls);
        } else if (byte.class.equals(cls) || Byte.class.equals(cls)) {
            result = bundle.getByte(key);
        } else if (char.class.equals(cls) || Character.class.equals(cls)) {
            result = bundle.getChar(key);
        } else if (short.class.equals(cls) || Short.class.equals(cls)) {
            result = bundle.getShort(key);
        } else if (float.class.equals(cls) || Float.class.equals(cls)) {
            result = bundle.getFloat(key);
        } else if (boolean[].class.equals(cls) || Boolean[].class.equals(cls)) {
            result = bundle.getBooleanArray(key);
        } else if (byte[].class.equals(cls) || Byte[].class.equals(cls)) {
            result = bundle.getByteArray(key);
        } else if (char[].class.equals(cls) || Character[].class.equals(cls)) {
            result = bundle.getCharArray(key);
        } else if (short[].class.equals(cls) || Short[].class.equals(cls)) {
            result = bundle.getShortArray(key);
        } else if (int[].class.equals(cls) || Integer[].class.equals(cls)) {
            result = bundle.getIntArray(key);
        } else if (float[].class.equals(cls) || Float[].class.equals(cls)) {
            result = bundle.getFloatArray(key);
        } else if (long[].class.equals(cls) || Long[].class.equals(cls)) {
            result = bundle.getLongArray(key);
        } else if (double[].class.equals(cls) || Double[].class.equals(cls)) {
            result = bundle.getDoubleArray(key);
        } else if (String[].class.equals(cls)) {
            result = bundle.getStringArray(key);
        } else {
            // Fallback for values written as Gson JSON strings; a missing key gives a null string,
            // which Gson turns into null.
            String json = bundle.getString(key);
            if (Set.class.equals(cls)) { // Set中可解析为整数的元素转换为Integer
                result = new GsonBuilder()
                        .registerTypeAdapter(
                                Set.class,
                                new JsonDeserializer<Set>() {
                                    @Override
                                    public Set<Object> deserialize(JsonElement json,
                                            Type typeOFT,
                                            JsonDeserializationContext context)
                                            throws JsonParseException {
                                        Set<Object> resultSet = new LinkedHashSet();

                                        // A JSON value that is not an array yields an empty set
                                        // instead of an error.
                                        if (!json.isJsonArray()) {
                                            return resultSet;
                                        }

                                        JsonArray jarr = json.getAsJsonArray();
                                        for (int i = 0; i < jarr.size(); i++) {
                                            try {
                                                Object actual = jarr.get(i).getAsString();
                                                Number n = NumberFormat.getInstance()
                                                        .parse((String) actual, new ParsePosition(0));
                                                // A string becomes an Integer only when the parsed
                                                // number prints back identically. "42" becomes 42,
                                                // "007" (parsed as 7) stays a string, and text with
                                                // no leading number parses to null and also stays a
                                                // string.
                                                if (null != n && n.toString().equals(actual)) {
                                                    actual = n.intValue();
                                                }
                                                // An element whose conversion throws is logged and
                                                // skipped, so the rest of the set is still returned.
                                                resultSet.add(actual);
                                            } catch (Exception e) {
                                                Log.e("deserialize", "catch Exception = "
                                                        + e);
                                            }

                                        }
                                        return resultSet;
                                    }
                                })
                        .create().fromJson(json, Set.class);
            } else {
                // Uses the shared GsonUtil instance, which must be able to rebuild cls from the
                // JSON written by putObjectToBundle.
                result = GsonUtil.gson.fromJson(json, cls);
            }

        }
        return result;

    }

    /**
     * Mirrors getObjectFromBundle: each branch must write the same Bundle type its read
     * counterpart expects. For the primitive and boxed scalar branches the value is unboxed, so it
     * must not be null there.
     */
    public static void putObjectToBundle(Context context, Bundle bundle, String key, Class<?> cls,
            Object value) {
        if (String.class.equals(cls)) {
            bundle.putString(key, (String) value);
        } else if (int.class.equals(cls) || Integer.class.equals(cls)) {
            bundle.putInt(key, (Integer) value);
        } else if (boolean.class.equals(cls) || Boolean.class.equals(cls)) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (long.class.equals(cls) || Long.class.equals(cls)) {
            bundle.putLong(key, (Long) value);
        } else if (double.class.equals(cls) || Double.class.equals(cls)) {
            bundle.putDouble(key, (Double) value);
        } else if (Bundle.class.equals(cls)) {
            bundle.putBundle(key, (Bundle) value);
        } else if (Parcelable.class.isAssignableFrom(cls)) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (Serializable.class.isAssignableFrom(cls)) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (IInterface.class.isAssignableFrom(cls)) {
            BinderValue.putIInterfaceToBundle(bundle, key, (IInterface) value);
        } else if (RPCInterface.class.isAssignableFrom(cls)) {
            putRPCInterfaceToBundle(context, bundle, key, cls, value);
        } else if (byte.class.equals(cls) || Byte.class.equals(cls)) {
            bundle.putByte(key, (Byte) value);
        } else if (char.class.equals(cls) || Character.class.equals(cls)) {
            bundle.putChar(key, (Character) value);
        } else if (short.class.equals(cls) || Short.class.equals(cls)) {
            bundle.putShort(key, (Short) value);
        } else if (float.class.equals(cls) || Float.class.equals(cls)) {
            bundle.putFloat(key, (Float) value);
        } else if (boolean[].class.equals(cls) || Boolean[].class.equals(cls)) {
            bundle.putBooleanArray(key, (boolean[]) value);
        } else if (byte[].class.equals(cls) || Byte[].class.equals(cls)) {
            bundle.putByteArray(key, (byte[]) value);
        } else if (char[].class.equals(cls) || Character[].class.equals(cls)) {
            bundle.putCharArray(key, (char[]) value);
        } else if (short[].class.equals(cls) || Short[].class.equals(cls)) {
            bundle.putShortArray(key, (short[]) value);
        } else if (int[].class.equals(cls) || Integer[].class.equals(cls)) {
            bundle.putIntArray(key, (int[]) value);
        } else if (float[].class.equals(cls) || Float[].class.equals(cls)) {
            bundle.putFloatArray(key, (float[]) value);
        } else if (long[].class.equals(cls) || Long[].class.equals(cls)) {
            bundle.putLongArray(key, (long[]) value);
        } else if (double[].class.equals(cls) || Double[].class.equals(cls)) {
            bundle.putDoubleArray(key, (double[]) value);
        } else if (String[].class.equals(cls)) {
            bundle.putStringArray(key, (String[]) value);
        } else {
            // Anything unmatched, such as Set or a plain data class, is stored as Gson JSON; a
            // null value becomes the text "null", which reads back as null.
            bundle.putString(key, GsonUtil.gson.toJson(value));
        }
    }



    // 将方法参数存储到Bundle中
    public static Bundle methodParamsToBundle(Context context,
            Class<?>[] paramTypes, Object[] paramObjects) {
        // A null args array from the proxy for a no-argument call ends here with no Bundle, while
        // a length mismatch throws.
        if (paramTypes == null || paramObjects == null) {
            return null;
        }

        if (paramTypes.length != paramObjects.length) {
            throw new IllegalStateException(
                    "paramTypes.length is inconsistent with paramObjects.length");
        }

        // No parameters means no Bundle at all; the receiver treats null as an empty argument
        // list.
        if (paramTypes.length == 0) {
            return null;
        }

        Bundle bundle = new Bundle();
        // 用于接收方校验参数类型
        List<String> types = new ArrayList<>();
        for (int i = 0; i < paramTypes.length; i++) {
            Class<?> paramType = paramTypes[i];
            types.add(paramType.getName());
            putObjectToBundle(context, bundle, "param_" + i, paramType, paramObjects[i]);
        }
        // The "types" array lets bundleToMethodParams confirm that each argument was encoded for
        // the same parameter class.
        bundle.putStringArray("types", types.toArray(new String[0]));
        return bundle;

    }

    /**
     * Leaves an existing class loader untouched, so only the first loader assigned to a Bundle
     * takes effect.
     */
    public static void setClassLoaderForBundle(Bundle bundle, ClassLoader classLoader) {
        if (bundle != null && bundle.getClassLoader() == null) {
            bundle.setClassLoader(classLoader);
        }
    }
}
