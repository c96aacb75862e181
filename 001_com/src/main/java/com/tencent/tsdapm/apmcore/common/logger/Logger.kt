/*
 * Formats log text and hands it to whichever ILogger is installed in loggerImpl. String.format
 * runs only when arguments are passed, and debug gates only d and v. Both fields are volatile, so
 * a sink or flag set on one thread is seen by logging calls on other threads.
 */
package com.tencent.tsdapm.apmcore.common.logger

import android.util.Log

// 日志统一管理入口, 可通过 loggerImpl 替换具体实现
object Logger {
    @Volatile
    var loggerImpl: ILogger = DefaultLoggerImpl()

    // 关闭后不再输出 d / v 级别日志
    @Volatile
    var debug: Boolean = true

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        // Checked before formatting, so with debug off no String.format work is done.
        if (!debug) {
            return
        }
        // Without args the text is used as-is, so "50%" is logged literally instead of being
        // parsed as a format.
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        loggerImpl.d(tag, msg)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        if (!debug) {
            return
        }
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        loggerImpl.v(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        loggerImpl.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        loggerImpl.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any) {
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        loggerImpl.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, format: String, tr: Throwable, vararg args: Any) {
        val msg = if (args.isNotEmpty()) String.format(format, *args) else format
        // The throwable's message follows the text with no separator, and a null message shows up
        // as the text null.
        val message = "$msg${tr.message}"
        loggerImpl.e(tag, message)
    }

    fun printErrStackTrace(tag: String, tr: Throwable?, format: String?, vararg params: Any) {
        val msg = if (params.isNotEmpty()) String.format(format!!, *params) else format
        // Log.getStackTraceString gives an empty string for a null throwable, leaving only the
        // message.
        val message = "${msg ?: ""}  ${Log.getStackTraceString(tr)}"
        loggerImpl.e(tag, message)
    }

    @JvmStatic
    fun exception(tag: String?, msg: String?, throwable: Throwable?) {
        // todo
        return
    }

    @JvmStatic
    fun exception(tag: String?, throwable: Throwable?) {
        exception(tag, "", throwable)
    }
}
