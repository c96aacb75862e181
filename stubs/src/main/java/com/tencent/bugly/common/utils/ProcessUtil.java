package com.tencent.bugly.common.utils;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ProcessUtil, with the members the app calls.
 */
public class ProcessUtil {
    public static boolean isMainProcess(Object globalContext) {
        return false;
    }
}
