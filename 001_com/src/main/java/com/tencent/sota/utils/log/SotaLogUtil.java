package com.tencent.sota.utils.log;

public class SotaLogUtil {
    public static void d(String arg0, String arg1) {
    }

    public static void e(String arg0, String arg1) {
    }

    public static void i(String arg0, String arg1) {
    }

    public static void e(String arg0, String arg1, Exception e) {
    }
}
