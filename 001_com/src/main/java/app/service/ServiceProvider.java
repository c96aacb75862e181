/*
 * Process-wide registry mapping a class to one instance: register stores or replaces the entry,
 * and get returns it with an unchecked cast to the requested type.
 */
package app.service;

import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

public class ServiceProvider {

    public static Map<Class, Object> services = new Hashtable<>();

    public static <T> T get(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    public static <T> void register(Class<T> clazz, T instance) {
        // Registering the same instance again skips the log; a different instance is logged and
        // then replaces the old one.
        if (services.containsKey(clazz) && services.get(clazz) != instance) {
            Log.d("ServiceProvider", "duplicated register " + clazz);
            services.remove(clazz);
        }
        services.put(clazz, instance);
    }
}
