/*
 * Joins the string form of every part in order; a null part appears as "null".
 */
package com.tencent.bugly.proguard;

public class StringUtil {
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
