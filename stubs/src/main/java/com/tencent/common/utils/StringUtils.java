// Stand-in for the host browser's string utility (com.tencent.common, absent here).
package com.tencent.common.utils;

public class StringUtils {
    public static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean isStringEqualsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static int compareString(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    /** A byte count as B, K, M or G with one decimal. */
    public static String getSizeString(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"K", "M", "G"};
        double v = size;
        int i = -1;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", v, units[i]);
    }

    /** A speed in bytes per second. */
    public static String getSpeedString(long bytesPerSecond) {
        return getSizeString(bytesPerSecond) + "/s";
    }
}
