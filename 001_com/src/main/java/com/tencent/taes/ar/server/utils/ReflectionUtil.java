/*
 * Always returns false from its one method and does no other work.
 */
package com.tencent.taes.ar.server.utils;

public class ReflectionUtil {
    public static boolean clearReflectionLimit() {
        return false;
    }
}
