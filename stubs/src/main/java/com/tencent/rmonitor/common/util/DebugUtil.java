/**
 * Stand-in for the maker's performance monitoring SDK: DebugUtil. Cloud reports are sent only when the system property
 * rmonitor.cloud.report is true.
 */
package com.tencent.rmonitor.common.util;

public class DebugUtil {
    public static boolean needCloudReport() {
        return Boolean.parseBoolean(System.getProperty("rmonitor.cloud.report", "false"));
    }
}
