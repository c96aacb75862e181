package com.tencent.taes.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers that open private members with setAccessible. Reflection failures reach the
 * caller as exceptions.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * 通过构造函数创建相应的类实例
     *
     * @param className 类名
     * @param types     调用的构造函数参数类型
     * @param args      调用的构造函数参数
     * @return 相应的类实例
     */
    public static <T> T constructorNewInstance(String className, Class[] types, Object[] args) throws ClassNotFoundException,
        IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // className must be fully qualified. getDeclaredConstructor finds private constructors
        // too, but only those declared on this class.
        Class<?> cls = Class.forName(className);
        Constructor<?> cons = cls.getDeclaredConstructor(types);
        cons.setAccessible(true);
        return (T) cons.newInstance(args);
    }

    /**
     * 获取对象的字段
     *
     * @param object 对象
     * @param target 字段所属的类
     * @param field  字段名
     * @return 字段值
     */
    public static <T> T getFieldValue(Object object, Class target, String field) throws IllegalAccessException, NoSuchFieldException {
        Class cls = object.getClass();
        // Walks up from the runtime class to target. getDeclaredField then looks only in target,
        // so a field declared in a further superclass is not found.
        while (cls != null && !cls.equals(target)) {
            cls = cls.getSuperclass();
        }

        // Returns null when target is not in the object's class hierarchy, unlike methodInvoke,
        // which throws.
        if (cls == null) {
            return null;
        }

        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(object);
    }

    /**
     * 给对象的字段赋值
     *
     * @param object 对象
     * @param field  字段名
     * @param value  字段值
     */
    public static void setFieldValue(Object object, String field, Object value)
        throws IllegalAccessException, NoSuchFieldException {
        // Looks only at fields declared on the runtime class. An inherited field throws
        // NoSuchFieldException.
        Class<?> cls = object.getClass();
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(object, value);
    }

    /**
     * Searches only the object's runtime class, not its superclasses.
     */
    public static <T> T getFieldValue(Object object, String field) throws IllegalAccessException, NoSuchFieldException {
        return getFieldValue(object, object.getClass(), field);
    }

    /**
     * 反射调用对象的特定方法
     *
     * @param object     对象
     * @param target     方法所属的类
     * @param methodName 方法名
     * @param types      方法的参数类型
     * @param args       方法的参数值
     * @return 方法的执行结果
     */
    public static <T> T methodInvoke(Object object, Class target, String methodName, Class[] types, Object[] args)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = object.getClass();
        while (cls != null && !cls.equals(target)) {
            cls = cls.getSuperclass();
        }
        // target is not a superclass of the object, or the object's own class.
        if (cls == null) {
            throw new IllegalArgumentException("The target is not a super class of obj");
        }
        Method method = cls.getDeclaredMethod(methodName, types);
        method.setAccessible(true);
        return (T) method.invoke(object, args);
    }

    /**
     * 反射调用对象的特定方法
     *
     * @param object     对象
     * @param methodName 方法名
     * @param types      方法的参数类型
     * @param args       方法的参数
     * @return 方法的执行结果
     */
    public static <T> T methodInvoke(Object object, String methodName, Class[] types, Object[] args)
        throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Finds only methods declared on the runtime class itself. Inherited ones need the
        // overload that takes target.
        return methodInvoke(object, object.getClass(), methodName, types, args);
    }
}
