/*
 * Sends an animation state change to the script. If the engine has not been released, it builds an
 * object holding the animation name and state. It fires "@animationstate" on the handler's render
 * node, then releases the object.
 */
package com.tencent.tdf.core.event

import com.tencent.selritra.easyscript.ScriptContext
import com.tencent.selritra.vnutil.tool.LogUtil

internal suspend fun notifyAnimationStateChanged(
    scriptEnv: ScriptContext,
    threadId: Int,
    eventHandler: TDFEventHandler,
    animName: String,
    state: String,
    funcName: String
) {
    // This check uses the passed scriptEnv, but the object below comes from the card context's
    // environment.
    if (scriptEnv.isEngineReleased) {
        LogUtil.warn(
            "TDFMultiDomThreadHolder",
            "executeInScriptEnvThread, threadId=" + threadId + ", context_has_released"
        )
        return
    }
    val jSObject = eventHandler.cardContext.scriptEnv.newObject()
    // A null newObject result fires no event.
    if (jSObject != null) {
        jSObject.set("animation", animName)
        jSObject.set("state", state)
        eventHandler.triggerEvent(eventHandler.renderNode.render, "@animationstate", jSObject, funcName)
        jSObject.release()
    }
}
