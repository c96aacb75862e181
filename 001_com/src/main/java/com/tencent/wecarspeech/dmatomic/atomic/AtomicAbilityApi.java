/*
 * Builds, at construction, a registry that maps ability names to reflective methods of the
 * concrete subclass, and invokes them by name. The constructor scans only methods declared
 * directly on the runtime class and keys each annotated method by the annotation's method value,
 * so a repeated value keeps whichever method the scan meets last. onInvoke looks up the name,
 * passes the params map as the single argument and casts the result.
 */
package com.tencent.wecarspeech.dmatomic.atomic;

import androidx.annotation.Keep;

import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 原子能力API
 * 实现类需要继承这个类，原子能力将从这个类中进行方法注册
 */
@Keep
public abstract class AtomicAbilityApi {
    private static final String TAG = "AtomicAbilityApi";
    protected HashMap<String, Method> mMethods = new HashMap<>();

    public AtomicAbilityApi() {
        try {
            Method[] methods = this.getClass().getDeclaredMethods();
            for (Method method : methods) {
                AtomicAbility annotation = method.getAnnotation(AtomicAbility.class);
                if (annotation != null) {
                    mMethods.put(annotation.method(), method);
                }
            }
            // getDeclaredMethods skips inherited methods, so the base class's own getMethodNames
            // is added by hand through getMethod, which does see public inherited methods.
            mMethods.put("getMethodNames", getClass().getMethod("getMethodNames", Map.class));
        } catch (Exception e) {
            // A failure is only logged, leaving whatever entries were already added.
            LogUtils.e(TAG, "init error:" + e.getMessage(), e);
        }
    }

    @AtomicAbility(method="getMethodNames")
    public List<String> getMethodNames(Map params) {
        // Copies the keys and drops the self-entry, so a subclass with abilities play and stop
        // reports [play, stop] in HashMap order.
        List<String> methods = new ArrayList<>(mMethods.keySet());
        methods.remove("getMethodNames");
        LogUtils.d(TAG, "methods = " + methods.toString());
        return methods;
    }

    /**
     * 执行回调逻辑
     *
     * @param api 要执行的原子能力
     * @param params 传入的数据
     */
    public <T> T onInvoke(String module, String api, Map params, Class<T> returnType) throws Exception {
        LogUtils.d(TAG, "onInvoke: module = " + module + ", api = " + api + ", params = " + params);
        Method method = mMethods.get(api);
        if (method != null) {
            // The target must take exactly one parameter that accepts a Map; reflection errors
            // propagate to the caller.
            Object resultObj = method.invoke(this, params);
            return returnType.cast(resultObj);
        } else {
            LogUtils.d(TAG, "no this native api: " + api);
        }
        // An unknown name gives null rather than an exception.
        return null;
    }
}
