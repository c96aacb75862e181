/*
 * Defers building a log message; each toString call reruns the closure.
 */
package com.tencent.tdf.common.logger

class TDFLogMsgClosure(
    val closure: () -> String
) {

    override fun toString(): String {
        return closure()
    }
}
