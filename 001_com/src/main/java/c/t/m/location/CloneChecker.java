package c.t.m.location;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Debug check that a result object can be cloned before it is handed to another thread: its class
 * implements Cloneable and, when deep, so does every object its fields hold. Strings, boxed
 * primitives, enums and collections of checkable items pass.
 */
public class CloneChecker {
    public static boolean isCloneable(Object obj, boolean deep) {
        return isCloneable(obj, deep, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
    }

    private static boolean isCloneable(Object obj, boolean deep, Set<Object> seen) {
        if (obj == null || obj instanceof String || obj instanceof Number || obj instanceof Boolean
                || obj instanceof Character || obj instanceof Enum) {
            return true;
        }
        if (obj instanceof Collection) {
            for (Object item : (Collection<?>) obj) {
                if (!isCloneable(item, deep, seen)) {
                    return false;
                }
            }
            return true;
        }
        if (obj.getClass().isArray()) {
            return true;
        }
        if (!(obj instanceof Cloneable)) {
            return false;
        }
        if (!deep || !seen.add(obj)) {
            return true;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!isCloneable(field.get(obj), true, seen)) {
                        return false;
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    return false;
                }
            }
        }
        return true;
    }
}
