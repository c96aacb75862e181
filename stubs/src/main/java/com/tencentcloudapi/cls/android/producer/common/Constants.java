/*
 * Stand-in for the cloud log service (CLS) producer SDK: its HTTP timeouts in milliseconds (a: connect, b: read).
 */
package com.tencentcloudapi.cls.android.producer.common;

public class Constants {
    public static final int a = 10000;
    public static final int b = 20000;
}
