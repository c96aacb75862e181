/*
 * Short logging aliases that pass the tag and message straight to LogUtils at info and error
 * level.
 */
package com.tencent.wecarbase.utils;

/**
 * 简写日志，交给 LogUtils
 */
public class Logger2 {
    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
