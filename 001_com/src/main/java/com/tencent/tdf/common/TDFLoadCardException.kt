/*
 * Unchecked exception for card-loading failures that carries a numeric error code. Every
 * constructor goes through init, so each new instance sends a create-card error report at
 * construction, before anything throws or catches it.
 */
package com.tencent.tdf.common

import com.tencent.vectorlayout.vnutil.trace.TraceConstants
import trace.TraceReporter

class TDFLoadCardException : RuntimeException {

    // 错误码
    var errorCode: Int = 0

    // 错误详情信息
    var exceptionMessage: String? = null

    constructor(errorCode: Int) : super() {
        init(errorCode)
    }

    constructor(message: String?, errorCode: Int) : super(message) {
        init(errorCode, message)
    }

    constructor(message: String?, cause: Throwable?, errorCode: Int) : super(message, cause) {
        init(errorCode)
    }

    constructor(cause: Throwable?, errorCode: Int) : super(cause) {
        init(errorCode)
    }

    /**
     * Stores the code and message, then reports them. Only the (message, errorCode) constructor
     * passes its message here; the others leave exceptionMessage null.
     */
    private fun init(errorCode: Int, message: String? = null) {
        this.errorCode = errorCode
        this.exceptionMessage = message
        TraceReporter.reportCreateCardError(
            TraceConstants.BigVersion.V2, errorCode.toString(), message)
    }

    /**
     * Appends the code and stored message to the standard Throwable text, for example "...,
     * errCode=3, exceptionMessage = null".
     */
    override fun toString(): String {
        val className = super.toString()
        return "$className ,errCode=$errorCode, exceptionMessage = $exceptionMessage"
    }
}
