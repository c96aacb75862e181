/*
 * Dispatches calls by name to an IAtomicAbility implementation through reflection. The constructor
 * scans the interfaces the implementation's class declares and maps each @AtomicAbility method
 * value to its Method. onInvoke looks up that name, builds arguments from a params map in the
 * order of each parameter's @Parameter name, appends the async listener if one is given, and
 * invokes the method. Errors are logged and reported as null, both as the return value and, when a
 * listener exists, through asyncGetResult(null).
 */
package com.tencent.wecarspeech.commonability;

import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.commonability.constants.AtomicAbility;
import com.tencent.wecarspeech.commonability.constants.Parameter;
import com.tencent.wecarspeech.util.GsonUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtomicAbilityHandle {
    private static final String TAG = "AtomicAbilityHandle";

    /**
     * Keyed by the annotation's method value; a later method with the same value replaces the
     * earlier one.
     */
    protected HashMap<String, Method> mMethods = new HashMap<>();

    private IAtomicAbility mAtomicAbility;

    public AtomicAbilityHandle(IAtomicAbility atomicAbility) {
        mAtomicAbility = atomicAbility;

        try {
            // getInterfaces lists only interfaces declared directly by this class, not those of
            // its superclasses.
            Class<?>[] interfaces = mAtomicAbility.getClass().getInterfaces();
            for (Class<?> classInterface : interfaces) {
                for (Method method : classInterface.getMethods()) {
                    AtomicAbility annotation = method.getAnnotation(AtomicAbility.class);
                    if (annotation != null) {
                        mMethods.put(annotation.method(), method);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "init error:" + e.getMessage(), e);
        }
    }

    public List<String> getMethodNames() {
        List<String> methodNames = new ArrayList<>(mMethods.keySet());
        LogUtils.d(TAG, "methods = " + methodNames.toString());
        return methodNames;
    }

    public boolean isAsyncAtomicAbility(String nativeApi) {
        Method key = mMethods.get(nativeApi);

        if (key == null) {
            LogUtils.d(TAG, "isAsyncAtomicAbility method is null");
            return false;
        }

        // Every stored Method was added because it carries this annotation, so the lookup here is
        // not null.
        return key.getAnnotation(AtomicAbility.class).isAsyncMethod();
    }

    public <T> T onInvoke(String nativeApi, Map params, Class<T> clazz,
                          IAtomicAbility.AsyncAbilityResultListener atomicAbilityResultListener) {
        try {
            LogUtils.d(TAG, "onInvoke, nativeApi = " + nativeApi + ", params = " + params);
            Method key = mMethods.get(nativeApi);
            if (key == null) {
                LogUtils.e(TAG, "onInvoke, no this native api: " + nativeApi);

                if (atomicAbilityResultListener != null) {
                    atomicAbilityResultListener.asyncGetResult(null);
                }
                return null;
            }
            // Names are matched to parameterTypes by position, so the leading parameters must each
            // carry exactly one @Parameter annotation.
            List<String> parameters = parseParameters(key);
            Class<?>[] parameterTypes = key.getParameterTypes();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < parameters.size(); i++) {
                // A String parameter takes the map value's toString, so an Integer 3 becomes "3";
                // other types round-trip through JSON into the declared class.
                if (parameterTypes[i] == String.class) {
                    // 字符串参数直接取 toString, 不经过 Gson
                    Object o = params.get(parameters.get(i));
                    list.add(o == null ? null : o.toString());
                } else {
                    list.add(GsonUtils.fromJson(
                            GsonUtils.toJson(params.get(parameters.get(i))),
                            parameterTypes[i])
                    );
                }
            }
            if (atomicAbilityResultListener != null) {
                // Appended after the named arguments, so an async method must declare the listener
                // as its last parameter.
                list.add(atomicAbilityResultListener);
            }
            Object[] toArray = list.toArray();
            LogUtils.w(TAG, "onInvoke, enter to invoke: " + nativeApi);
            // clazz.cast throws when the result is not of type T, and that exception is handled
            // below; a void method yields null, which the cast accepts.
            return clazz.cast(key.invoke(mAtomicAbility, toArray));

        } catch (Exception e) {
            LogUtils.e(TAG, "onInvoke with exception:" + e, e);
            // Method.invoke wraps an exception thrown by the ability, so the cause holds the
            // original error.
            Throwable cause = e.getCause();
            if (cause != null) {
                LogUtils.e(TAG, "onInvoke exception cased by :" + cause, cause);
            }
            if (atomicAbilityResultListener != null) {
                atomicAbilityResultListener.asyncGetResult(null);
            }
        }

        return null;
    }

    public List<String> parseParameters(Method method) {
        if (method == null) {
            // Each annotation on a parameter is cast to Parameter and contributes one name, and a
            // null method gives null.
            return null;
        }
        List<String> list = new ArrayList<>();
        for (Annotation[] annotations : method.getParameterAnnotations()) {
            for (Annotation anno : annotations) {
                Parameter api = (Parameter) anno;
                list.add(api.value());
            }
        }

        return list;
    }

}
