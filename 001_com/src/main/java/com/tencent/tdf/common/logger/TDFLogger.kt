/*
 * Forwards a tag and the concatenated message pieces to LogUtil. Only d and i check LogUtil.level
 * before joining. The warn and error paths always join and forward, leaving any filtering to
 * LogUtil.
 */
package com.tencent.tdf.common.logger

import com.tencent.selritra.vnutil.tool.LogUtil

/**
 * TDF 日志入口：消息片段只有在日志级别允许输出时才拼接
 */
object TDFLogger {

    @JvmStatic
    fun d(tag: String, vararg msg: Any?) {
        // Level 1 or lower enables debug. At level 2 this call is skipped while i() still logs.
        if (LogUtil.level <= 1) LogUtil.debug(tag, join(msg))
    }

    @JvmStatic
    fun i(tag: String, vararg msg: Any?) {
        if (LogUtil.level <= 2) LogUtil.info(tag, join(msg))
    }

    @JvmStatic
    fun w(tag: String, vararg msg: Any?) {
        LogUtil.warn(tag, join(msg))
    }

    @JvmStatic
    fun w(tag: String, e: Throwable, vararg msg: Any?) {
        LogUtil.warnWithException(tag, join(msg), e)
    }

    @JvmStatic
    fun e(tag: String, vararg msg: Any?) {
        LogUtil.error(tag, join(msg))
    }

    @JvmStatic
    fun e(tag: String, e: Throwable, vararg msg: Any?) {
        LogUtil.errorWithException(tag, join(msg), e)
    }

    /**
     * Joins with no separator, so d(tag, "x=", 3) logs "x=3", and a null piece becomes "null".
     */
    private fun join(msg: Array<out Any?>): String = msg.joinToString("")
}
