package com.tencent.bugly.proguard;

public class ErrorLogger {
    public static void logThrowable(SecurityException ex) {
    }
}
