/*
 * Fires the "@itemdetach" event for a list item, like the attach notifier but with no scroll
 * direction. Once run confirms the engine is not released, it fills in the position and the
 * optional cell script object. It then fires the event on render and releases the props object.
 */
package com.tencent.tdf.core.event

import app.script.ScriptValue
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal class TDFEventHandlerNotifyListItemDetach(
    private val scriptEnv: ScriptContext,
    private val threadId: Int,
    private val handler: TDFEventHandler,
    private val position: Int,
    private val cellRender: ITDFRender<*>?,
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
        // A null object from newObject means the event is skipped with no log.
        val props: ScriptValue? = handler.cardContext.scriptEnv.newObject()
        if (props != null) {
            props.set("position", position)
            if (cellRender != null) {
                props.set("cell", cellRender.asScriptObject())
            }
            handler.triggerEvent(render, "@itemdetach", props, funcName)
            props.release()
        }
    }
}
