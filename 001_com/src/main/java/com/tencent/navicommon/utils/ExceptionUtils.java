/*
 * Turns a Throwable and its stack trace into text; a null input gives an empty string instead of
 * an exception.
 */
package com.tencent.navicommon.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具类
 */
public class ExceptionUtils {

    /**
     * 异常及其调用栈转为字符串，便于写入日志
     */
    public static String getFormattedStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
