package com.tencent.rmonitor.common.util;

/**
 * Stand-in for the maker's performance monitoring SDK: DebugUtil, with the members the app calls.
 */
public class DebugUtil {
    public static boolean needCloudReport() {
        return false;
    }
}
