/*
 * Forwards a long press on a render to script as "@longtap". run logs a warning and aborts when
 * the engine is released. Otherwise it builds a props object, adds "href" only when one was
 * supplied, fires the event with funcName and releases props.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyLongClicked(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val href: String?,
    private val render: ITDFRender<*>,
    private val funcName: String
) {

    fun run() {
        if (scriptEnv.isEngineReleased()) {
            LogUtil.warn(
                "TDFMultiDomThreadHolder",
                "executeInScriptEnvThread, threadId=$threadId, context_has_released"
            )
            return
        }
        val props: ScriptValue? = handler.cardContext.scriptEnv.newObject()
        if (props != null) {
            // A null href still sends the event, with empty props.
            if (href != null) {
                props.set("href", href)
            }
            handler.triggerEvent(render, "@longtap", props, funcName)
            props.release()
        }
    }
}
