/*
 * Stand-in for the cloud log service (CLS) producer SDK: its argument checks.
 */
package com.tencentcloudapi.cls.android.producer.util;

public class a_2 {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " can not be null");
        }
    }

    public static void b(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(name + " can not be null or empty");
        }
    }
}
