package com.tencent.bugly.common.utils;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ContextUtil, with the members the app calls.
 */
public class ContextUtil {
    public static Object getGlobalContext() {
        return null;
    }
}
