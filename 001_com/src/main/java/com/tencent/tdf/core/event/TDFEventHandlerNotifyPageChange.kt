/*
 * Tells script about a page switch through the "@pagechange" event, carrying the new page index.
 * run first checks that the engine is not released, and logs and returns if it is. It then builds
 * props, fires the event through the handler on render, and releases props once firing returns.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyPageChange(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val pageIndex: Int,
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
            props.set("pageIndex", pageIndex)
            handler.triggerEvent(render, "@pagechange", props, funcName)
            props.release()
        }
    }
}
