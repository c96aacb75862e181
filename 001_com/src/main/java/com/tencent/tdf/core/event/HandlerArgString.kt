/*
 * Wraps a script value as a no-argument function that turns it into a string only when invoked.
 */
package com.tencent.tdf.core.event

import com.tencent.selritra.easyscript.ScriptContext
import app.script.ScriptValue

internal class HandlerArgString(private val handlerArg: ScriptValue) : () -> String {
    override fun invoke(): String {
        return ScriptContext.toStringValue(this.handlerArg)
    }
}
