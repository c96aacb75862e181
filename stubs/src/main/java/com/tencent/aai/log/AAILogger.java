package com.tencent.aai.log;

/**
 * Stand-in for the maker's speech-recognition SDK: AAILogger, with the members the app calls.
 */
public class AAILogger {
    public static void d(String arg0, String arg1) {
    }

    public static void e(String arg0, String arg1) {
    }

    public static void w(String arg0, String arg1) {
    }

    public static void i(String arg0, String arg1) {
    }
}
