/*
 * Calls device-protected-storage methods of Context by reflection, looking each up by name at run
 * time. When a method is missing or the call fails, the stack trace is printed and a fallback is
 * returned instead of an exception.
 */
package nio.content;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContextCompat {

    public static Context createDeviceProtectedStorageContext(Context context){
        try {
            Method method = Context.class.getMethod("createDeviceProtectedStorageContext");
            return (Context) method.invoke(context);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Fallback: the caller's own context, unchanged.
        return context;
    }

    public static boolean isDeviceProtectedStorage(Context context){
        try {
            Method method = Context.class.getMethod("isDeviceProtectedStorage");
            // The boxed Boolean result is unboxed by this cast.
            return (boolean) method.invoke(context);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Fallback when the lookup or the call fails.
        return false;
    }

}
