/*
 * Reads fields and calls methods by reflection; the quiet variants swallow exceptions and return
 * null, printing the stack trace only when DEBUG is set.
 */
package app.util5;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility class for reflecting.
 */
public class ReflectUtils {

    /**
     * Copied from TraceConfig once when this class is loaded, so later changes to
     * TraceConfig.debug have no effect here.
     */
    public static final boolean DEBUG = TraceConfig.debug;

    /**
     * Looks only at fields declared by the object's runtime class, not inherited ones; any
     * failure, including a null object, yields null.
     */
    public static Object getFieldValue(Object object, String filedName) {
        try {
            Class<?> objectClass = object.getClass();
            Field field = objectClass.getDeclaredField(filedName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace(); // ignore!
            }
        }
        return null;
    }

    /**
     * getMethod finds only public methods, including inherited ones; failures are thrown to the
     * caller.
     */
    public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object[] parameters) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Method method = object.getClass().getMethod(methodName, parameterTypes);
        return method.invoke(object, parameters);
    }

    public static Object invokeStaticMethodQuietly(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            return invokeStaticMethod(cls, methodName, parameterTypes, parameters);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace(); // ignore!
            }
            return null;
        }
    }

    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes, Object[] parameters) throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // getDeclaredMethod together with setAccessible reaches private static methods, but only
        // those declared on cls itself.
        Method method = cls.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, parameters);
    }
}
