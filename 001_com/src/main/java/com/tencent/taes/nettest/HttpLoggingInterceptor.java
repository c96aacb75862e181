package com.tencent.taes.nettest;

public class HttpLoggingInterceptor {
    public static class Logger {
    }

    public static int Level;

    public void log(String tag, String message) {
    }
}
