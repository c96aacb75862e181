/*
 * Contract for observers told of each exception before it is processed.
 */
package com.tencent.selritra.vnutil.exception

interface IVLExceptionWatcher {
    fun onExceptionOccur(e: Throwable, from: ExceptionFrom)
}
