/*
 * Reflection helpers that find a field or method declared anywhere in an object's class chain. The
 * search starts at the runtime class and walks up through superclasses, making the match
 * accessible before returning it. The first match, nearest the runtime class, wins, so a subclass
 * member hides a same-named one higher up.
 */
package com.tencent.txmapsdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectUtil {

    /**
     * 根据属性名查找 Field，遍历类的继承链
     */
    public static Field findField(Object obj, String propertyName) throws NoSuchFieldException {
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            try {
                // getDeclaredField sees only members declared by this exact class, private ones
                // included, so the loop is needed to reach inherited fields.
                Field field = clazz.getDeclaredField(propertyName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                // 继续查父类
                clazz = clazz.getSuperclass();
            }
        }
        // Reached once the walk passes Object and the superclass becomes null.
        throw new NoSuchFieldException("Field " + propertyName + " not found in " + obj.getClass());
    }

    /**
     * 查找方法，遍历类的继承链
     */
    public static Method findMethod(Object obj, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            try {
                // The parameter types must match the declared ones exactly; subtypes of a declared
                // parameter type do not match.
                Method method = clazz.getDeclaredMethod(methodName, paramTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                // 继续向上查父类
                clazz = clazz.getSuperclass();
            }
        }
        // The message lists the requested parameter types to tell overloads apart.
        throw new NoSuchMethodException("Method " + methodName + " with parameters " + Arrays.asList(paramTypes) + " not found in " + obj.getClass());
    }
}
