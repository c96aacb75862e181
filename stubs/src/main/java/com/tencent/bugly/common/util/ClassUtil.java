/**
 * Stand-in for the maker's crash and performance monitoring SDK: ClassUtil, whether an object is an instance of a class given by name.
 */
package com.tencent.bugly.common.util;

public class ClassUtil {
    public static boolean objectIsInstanceClass(Object object, String className) {
        for (Class<?> c = object == null ? null : object.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
