/*
 * Static lookup from a class to one shared instance, held in a Hashtable, which throws
 * NullPointerException on null keys or values.
 */
package app.registry;

import java.util.Hashtable;
import java.util.Map;

public class ServiceRegistry {

    public static Map<Class, Object> registry = new Hashtable<>();

    public static <T> T get(Class<T> clazz) {
        return (T) registry.get(clazz);
    }

    public static <T> void register(Class<T> clazz, T instance) {
        // Registering the same instance again is allowed; a different instance throws.
        if (registry.containsKey(clazz) && registry.get(clazz) != instance) {
            throw new RuntimeException("duplicated register " + clazz);
        }

        registry.put(clazz, instance);
    }
}
