/*
 * Reports a tap to the script. If the engine is still live, it fires "@tap" on the given render
 * with a new object and then releases that object.
 */
package com.tencent.tdf.core.event

import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal suspend fun notifyClicked(
    scriptEnv: ScriptContext,
    threadId: Int,
    eventHandler: TDFEventHandler,
    href: String?,
    render: ITDFRender<*>,
    funcName: String
) {
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn(
            "TDFMultiDomThreadHolder",
            "executeInScriptEnvThread, threadId=" + threadId + ", context_has_released"
        )
        return
    }
    // When newObject returns null, the tap is dropped without any log.
    val jSObject = eventHandler.cardContext.scriptEnv.newObject()
    if (jSObject != null) {
        // A null href leaves the key unset instead of storing null.
        if (href != null) {
            jSObject.set("href", href)
        }
        eventHandler.triggerEvent(render, "@tap", jSObject, funcName)
        jSObject.release()
    }
}
