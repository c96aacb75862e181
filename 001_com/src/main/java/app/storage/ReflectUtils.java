/*
 * Reflection helpers that look up a declared method by class and name, invoke it, and build
 * objects through declared constructors, making members accessible first. Blank names throw
 * IllegalArgumentException. Every reflective failure is instead printed and reported as a null
 * result, so callers must check for null.
 */
package app.storage;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 反射操作类，提供获取、操作私有类及方法等方法
 */

public class ReflectUtils {

    /**
     * 获取某个类中的方法
     *
     * @param className
     * @param methodName
     * @param parameterType
     * @return
     */
    public static Method getMethod(String className, String methodName, Class... parameterType) throws IllegalArgumentException {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className is null");
        }
        if (TextUtils.isEmpty(methodName)) {
            throw new IllegalArgumentException("methodName is null");
        }
        Method method = null;
        try {
            // getDeclaredMethod sees only methods declared on that class itself, of any
            // visibility, and not inherited ones; a missing class or method yields null.
            method = Class.forName(className).getDeclaredMethod(methodName, parameterType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return method;
    }

    /**
     * 调用某个对象的方法
     *
     * @param receiver 对象
     * @param method   通过getMethod获取的方法
     * @param params   方法参数
     * @return
     */
    public static Object invokeMethod(Object receiver, Method method, Object... params) throws IllegalArgumentException {
        if (method == null) {
            throw new IllegalArgumentException("method is null");
        }
        // setAccessible lets private methods found by getMethod be called; receiver may be null
        // for a static method.
        method.setAccessible(true);
        Object returnObj = null;
        try {
            // Exceptions, including those thrown by the target and wrapped by invoke, are printed
            // and null is returned, which looks the same as a null or void result.
            returnObj = method.invoke(receiver, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;
    }

    /**
     * 动态获取实例，有参数
     *
     * @param className
     * @param argsType
     * @param params
     * @return
     */
    public static Object newInstance(String className, Class<?>[] argsType, Object... params) throws IllegalArgumentException {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className is null");
        }
        Object obj = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor;
            // The typed constructor is used only when both arrays exist and have equal length.
            // Otherwise params are ignored and the no-arg constructor runs, for example with two
            // params and one type.
            if (params != null && argsType != null && params.length == argsType.length) {
                constructor = clazz.getDeclaredConstructor(argsType);
                constructor.setAccessible(true);
                //填充参数
                obj = constructor.newInstance(params);
            } else {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                obj = constructor.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 动态获取实例把，自动获取参数类型，不支持基本类型（int、byte、short....）的参数
     *
     * @param className
     * @param params
     * @return
     */
    public static Object newInstanceWithArgs(String className, Object... params) throws IllegalArgumentException {
        if (TextUtils.isEmpty(className)) {
            throw new IllegalArgumentException("className is null");
        }
        Object obj = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor;
            // Called with no arguments, varargs passes an empty array, which also selects the
            // no-arg constructor.
            if (params != null) {
                Class[] argsClass = new Class[params.length];
                for (int i = 0, len = params.length; i < len; i++) {
                    // Each type is the argument's exact runtime class, so an Integer cannot match
                    // an int parameter and an ArrayList cannot match a List one. A null argument
                    // throws here, and the method then returns null.
                    argsClass[i] = params[i].getClass();
                }
                constructor = clazz.getDeclaredConstructor(argsClass);
                constructor.setAccessible(true);
                //填充参数
                obj = constructor.newInstance(params);
            } else {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                obj = constructor.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
