/*
 * Unchecked exception that adds no fields or behaviour; each constructor hands its arguments
 * straight to the matching RuntimeException constructor.
 */
package com.tencent.tdf.common

class TDFRuntimeException : RuntimeException {

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

    /**
     * Lets callers turn off suppression or stack-trace capture, which the shorter constructors
     * leave on.
     */
    constructor(
        message: String?,
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)
}
