/*
 * Defines the sink that Logger hands each finished tag and message string to.
 */
package com.tencent.tsdapm.apmcore.common.logger

interface ILogger {
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun v(tag: String, msg: String)
    fun w(tag: String, msg: String)
}
