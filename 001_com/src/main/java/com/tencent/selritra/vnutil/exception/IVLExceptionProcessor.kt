/*
 * Contract for the final handler that decides what each reported exception does.
 */
package com.tencent.selritra.vnutil.exception

interface IVLExceptionProcessor {
    fun onProcessException(e: Throwable, from: ExceptionFrom, processBlock: (() -> Unit)? = null)
}
