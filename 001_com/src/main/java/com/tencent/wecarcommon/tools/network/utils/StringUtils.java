package com.tencent.wecarcommon.tools.network.utils;

/** String helpers of the network tools. */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Replaces the characters that a file name can't hold with '_'. */
    public static String escapeFileName(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
