/*
 * Bridges native view events from render objects to script handler functions registered on one
 * render node. Each notify method looks up the handler name with an "@"-prefixed attribute key. It
 * returns early if no handler is bound or the script engine is released, then finds the DOM thread
 * tied to the script environment and launches a coroutine there. Inside the coroutine it builds a
 * script event object, passes it to triggerEvent and releases it. triggerEvent wraps that event in
 * an argument carrying type, timestamp and target, and callJSEvent runs the named function through
 * the card script.
 */
package com.tencent.tdf.core.event

import app.script.ScriptCallback
import app.script.ScriptValue
import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.lazyPrint
import com.tencent.vectorlayout.vnutil.constant.VLConstants
import com.tencent.selritra.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.selritra.vnutil.dispatcher.VLMultiDomManager
import com.tencent.selritra.vnutil.tool.FloatUtil
import com.tencent.selritra.vnutil.tool.LogUtil
import kotlinx.coroutines.launch

/**
 * TDF事件协调处理器类
 */
class TDFEventHandler(
    internal val renderNode: TDFRenderNode, private val scriptElement: TDFScriptElement
) {
    /**
     * Captured once at construction. callJSEvent runs scripts through this reference, while the
     * notify methods read scriptEnv through renderNode.cardContext each time they are called.
     */
    val cardContext: TDFCardLikeContext = renderNode.cardContext

    /** 组装js调用上下文 */
    private fun assembleEventHandlerArg(
        arg: ScriptValue,
        targetRender: ITDFRender<*>,
        eventName: String,
        eventObj: ScriptValue?
    ) {
        // Every handler receives type, timestamp and target. The "event" property is added only
        // when a payload exists, so handlers for play, ended or the refreshing events have no
        // event property at all.
        arg.set("type", eventName)
        // The timestamp is read here, inside the DOM-thread coroutine. It therefore marks when the
        // script is invoked, not when the notify method was called.
        arg.set("timestamp", System.currentTimeMillis())
        arg.set("target", targetRender.asScriptObject())

        if (eventObj != null) {
            arg.set("event", eventObj)
        }
    }

    /** 根据eventName，在对应的eventFunction中找到对应的js方法调用。 */
    private fun callJSEvent(
        render: ITDFRender<*>?,
        eventName: String,
        handlerArg: ScriptValue,
        funcName: String?,
        voidCall: Boolean
    ): Any? {
        // Returns null without calling any script when there is no render or FloatUtil.isEmpty
        // reports the event name as empty. triggerEvent and triggerEventWithReturn always pass a
        // non-null render, so for them only the name check can stop the call.
        if (render == null || FloatUtil.isEmpty(eventName)) {
            return null
        }
        // An explicit funcName wins. Otherwise the event name is used as the attribute key exactly
        // as passed, so "tap" is looked up as "tap", not "@tap", and the result may be null.
        var eventFunctionName = funcName
        if (eventFunctionName == null) {
            eventFunctionName = renderNode.getEventFunction(eventName)
        }
        // A missing card script counts as released. With cardScript null the elvis operator yields
        // true, and the call is skipped with an info log.
        val destroyed =
            cardContext.cardScript?.isReleased() ?: true

        // A missing handler name and a released script both end in the same log line and a null
        // result.
        if (FloatUtil.isEmpty(eventFunctionName)
            || destroyed
        ) {
            TDFLogger.i(TAG, "callJSEvent:getPropertyValue: could not find $eventName")
            return null
        }
        var ret: Any? = null
        // voidCall chooses the function to run. executeVoidFunction discards the script's result,
        // while executeFunction's value becomes the return. Both calls are skipped by the safe
        // call if cardScript is null at this point.
        if (voidCall) {
            // 执行视图事件
            cardContext.cardScript?.executeVoidFunction(eventFunctionName, handlerArg)
        } else {
            // 执行视图事件
            ret = cardContext.cardScript?.executeFunction(eventFunctionName, handlerArg)
        }
        // the debug message is only built when debug logging is enabled
        if (LogUtil.level <= 1) {
            TDFLogger.d(TAG, "callJSEvent:callJsFunction: eventFunctionName = ", eventFunctionName, ", functionParam = ", lazyPrint { handlerArg.toString() }, ", result = ", ret)
        }
        // On the void path ret is always null. On the non-void path a null can mean either a
        // skipped call or a null script result.
        return ret
    }

    private fun executeInDomThread(block: () -> Unit) {
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                block()
            }
        }
    }

    /**
     * Returns true if any of three attribute keys built by VLConstants from the event name is
     * bound. Null or empty names give false without touching the attributes.
     */
    fun hasEventHandler(eventName: String?): Boolean {
        if (eventName == null || eventName.isEmpty()) {
            return false
        }
        return renderNode.hasFunction(VLConstants.eventFunctionKey(eventName))
            || renderNode.hasFunction(VLConstants.eventListenerKey(eventName))
            || renderNode.hasFunction(VLConstants.eventCallbackKey(eventName))
    }

    fun hasFunction(eventName: String?): Boolean {
        if (eventName == null || eventName.isEmpty()) {
            return false
        }
        return renderNode.hasFunction(eventName)
    }

    /**
     * Uses the three-key check with the bare name "tap". The two properties below instead use
     * hasFunction with literal "@"-prefixed keys.
     */
    val isClickable: Boolean
        get() = hasEventHandler("tap")


    val isLongClickable: Boolean
        get() = hasFunction("@longtap")


    val isRegisterLayoutChange: Boolean
        get() = hasFunction("@layout")


    /**
     * Unlike the other notify methods, this one bypasses triggerEvent. The script gets an object
     * with type "animationstate", name and state directly, with no timestamp, target or nested
     * event. animName may be null and is stored as given.
     */
    fun notifyAnimationStateChanged(animName: String?, state: String) {
        // The handler lookup comes first, so nodes without a handler return before any engine or
        // thread work.
        val functionName = renderNode.getEventFunction("@animationstate") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        // A thread id of -1 means no DOM thread is mapped to this script environment. The
        // notification is then dropped silently rather than run on the caller's thread.
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            // The coroutine runs later on that DOM thread. animName and state are captured now,
            // but the script sees them only after this method has returned.
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val arg = scriptEnv.newObject()
                arg.set("type", "animationstate")
                arg.set("name", animName)
                arg.set("state", state)
                cardContext.cardScript?.executeVoidFunction(functionName, arg)
                // The argument object is created and released within the same coroutine, after the
                // script call returns.
                arg.release()
            }
        }
    }

    fun notifyClicked(render: ITDFRender<*>, href: String?) {
        val functionName = renderNode.getEventFunction("@tap") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("href", href)
                // functionName is already resolved, so callJSEvent does not look the name up
                // again.
                triggerEvent(render, "tap", event, functionName)
                // Released after triggerEvent returns. By then triggerEvent has already released
                // the outer argument that referenced this object.
                event.release()
            }
        }
    }

    /**
     * The footer drag offset in pixels is passed as "offset", and scripts see the event name
     * "footermove".
     */
    fun notifyFooterMoved(render: ITDFRender<*>, offsetPx: Int) {
        val functionName = renderNode.getEventFunction("@footermove") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("offset", offsetPx)
                triggerEvent(render, "footermove", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Sends no payload: the script argument carries only type, timestamp and target.
     */
    fun notifyFooterRefreshing(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@footerrefreshing") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "footerrefreshing", null, functionName)
            }
        }
    }

    /**
     * state is forwarded as an integer without mapping; its meaning is set by the render that
     * calls this method.
     */
    fun notifyFooterStateChanged(render: ITDFRender<*>, state: Int) {
        val functionName = renderNode.getEventFunction("@footerstatechange") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("state", state)
                triggerEvent(render, "footerstatechange", event, functionName)
                event.release()
            }
        }
    }

    fun notifyHeaderMoved(render: ITDFRender<*>, offsetPx: Int) {
        val functionName = renderNode.getEventFunction("@headermove") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("offset", offsetPx)
                triggerEvent(render, "headermove", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Header counterpart of notifyFooterRefreshing, also with no event payload.
     */
    fun notifyHeaderRefreshing(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@headerrefreshing") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "headerrefreshing", null, functionName)
            }
        }
    }

    /**
     * Header counterpart of notifyFooterStateChanged; the integer state passes through unchanged.
     */
    fun notifyHeaderStateChanged(render: ITDFRender<*>, state: Int) {
        val functionName = renderNode.getEventFunction("@headerstatechange") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("state", state)
                triggerEvent(render, "headerstatechange", event, functionName)
                event.release()
            }
        }
    }

    fun notifyImageLoad(render: ITDFRender<*>, success: Boolean, width: Int, height: Int) {
        val key = if (success) "@load" else "@error"
        val functionName = renderNode.getEventFunction(key) ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("success", success)
                event.set("width", width)
                event.set("height", height)
                // Example: success false gives key "@error" and event name "error". "@error" is
                // also the key notifyVideoError looks up.
                triggerEvent(render, key.removePrefix("@"), event, functionName)
                event.release()
            }
        }
    }

    /**
     * position and scrollDirection are sent as "position" and "direction".
     */
    fun notifyListItemAttach(
        render: ITDFRender<*>,
        position: Int,
        cellRender: ITDFRender<*>?,
        scrollDirection: Int
    ) {
        val functionName = renderNode.getEventFunction("@itemattach") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("direction", scrollDirection)
                event.set("position", position)
                // "cell" is set only when a cell render exists, so handlers must allow for the
                // property being absent.
                if (cellRender != null) {
                    event.set("cell", cellRender.asScriptObject())
                }
                triggerEvent(render, "itemattach", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Sends only the item position, under event name "itemtap".
     */
    fun notifyListItemClick(render: ITDFRender<*>, position: Int) {
        val functionName = renderNode.getEventFunction("@itemtap") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("position", position)
                triggerEvent(render, "itemtap", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Uses the same payload shape as notifyListItemAttach, without the direction field.
     */
    fun notifyListItemDetach(render: ITDFRender<*>, position: Int, cellRender: ITDFRender<*>?) {
        val functionName = renderNode.getEventFunction("@itemdetach") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("position", position)
                if (cellRender != null) {
                    event.set("cell", cellRender.asScriptObject())
                }
                triggerEvent(render, "itemdetach", event, functionName)
                event.release()
            }
        }
    }

    fun notifyLongClicked(render: ITDFRender<*>, href: String?) {
        val functionName = renderNode.getEventFunction("@longtap") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("href", href)
                triggerEvent(render, "longtap", event, functionName)
                event.release()
            }
        }
    }

    /**
     * pageIndex is sent as "index".
     */
    fun notifyPageChange(render: ITDFRender<*>, pageIndex: Int) {
        val functionName = renderNode.getEventFunction("@pagechange") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("index", pageIndex)
                triggerEvent(render, "pagechange", event, functionName)
                event.release()
            }
        }
    }

    fun notifyPageScrolled(render: ITDFRender<*>, pageIndex: Int, offsetPercent: Float, offsetPx: Int) {
        val functionName = renderNode.getEventFunction("@scroll") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("index", pageIndex)
                event.set("offsetPercent", offsetPercent)
                event.set("offset", offsetPx)
                triggerEvent(render, "scroll", event, functionName)
                event.release()
            }
        }
    }

    /**
     * newState is forwarded as "state", together with the current offsets.
     */
    fun notifyScrollStateChanged(render: ITDFRender<*>, newState: Int, offsetX: Float, offsetY: Float) {
        val functionName = renderNode.getEventFunction("@scrollstatechange") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("state", newState)
                event.set("offsetX", offsetX)
                event.set("offsetY", offsetY)
                triggerEvent(render, "scrollstatechange", event, functionName)
                event.release()
            }
        }
    }

    /**
     * dx and dy are the deltas and offsetX and offsetY the offsets. All four are passed as floats
     * without conversion.
     */
    fun notifyScrolled(render: ITDFRender<*>, dx: Float, dy: Float, offsetX: Float, offsetY: Float) {
        val functionName = renderNode.getEventFunction("@scroll") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("offsetX", offsetX)
                event.set("offsetY", offsetY)
                event.set("dx", dx)
                event.set("dy", dy)
                triggerEvent(render, "scroll", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Video notifications that carry no data (ended, pause, play, stop, waiting) send only type,
     * timestamp and target.
     */
    fun notifyVideoEnded(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@ended") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "ended", null, functionName)
            }
        }
    }

    /**
     * what and detailInfo are sent as "what" and "detail"; detail may be null.
     */
    fun notifyVideoError(render: ITDFRender<*>, what: Int, detailInfo: String?) {
        val functionName = renderNode.getEventFunction("@error") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("what", what)
                event.set("detail", detailInfo)
                triggerEvent(render, "error", event, functionName)
                event.release()
            }
        }
    }

    fun notifyVideoPause(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@pause") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "pause", null, functionName)
            }
        }
    }

    fun notifyVideoStart(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@play") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "play", null, functionName)
            }
        }
    }

    fun notifyVideoStop(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@stop") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "stop", null, functionName)
            }
        }
    }

    /**
     * position is a Long and duration an Int. Both are set as given, with no unit conversion.
     */
    fun notifyVideoTimeUpdate(render: ITDFRender<*>, position: Long, duration: Int) {
        val functionName = renderNode.getEventFunction("@timeupdate") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("position", position)
                event.set("duration", duration)
                triggerEvent(render, "timeupdate", event, functionName)
                event.release()
            }
        }
    }

    fun notifyVideoWaiting(render: ITDFRender<*>) {
        val functionName = renderNode.getEventFunction("@waiting") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                triggerEvent(render, "waiting", null, functionName)
            }
        }
    }

    fun onLayoutChanged(render: ITDFRender<*>, width: Int, height: Int) {
        val functionName = renderNode.getEventFunction("@layout") ?: return
        val scriptEnv = renderNode.cardContext.scriptEnv
        if (scriptEnv.isEngineReleased()) {
            return
        }
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(scriptEnv)
        if (threadId != -1) {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                val event = scriptEnv.newObject()
                event.set("width", width)
                event.set("height", height)
                triggerEvent(render, "layout", event, functionName)
                event.release()
            }
        }
    }

    /**
     * Passes the registration straight to the script element.
     */
    fun registerScriptApi(method: String, callback: ScriptCallback) {
        scriptElement.registerScriptApi(method, callback)
    }

    /**
     * Returns the script element's object, not the render's; assembleEventHandlerArg uses the
     * render's object as the event target.
     */
    fun scriptObject(): ScriptValue {
        return scriptElement.asScriptObject()
    }

    /**
     * The notify methods call this from inside their DOM-thread coroutine. The handler argument
     * exists only for the duration of this call.
     */
    fun triggerEvent(render: ITDFRender<*>, eventName: String, event: ScriptValue?, funcName: String?) {
        val handlerArg = cardContext.scriptEnv.newObject()
        assembleEventHandlerArg(handlerArg, render, eventName, event)
        callJSEvent(render, eventName, handlerArg, funcName, true)
        // Released right after the void call; the script's result is never read on this path.
        handlerArg.release()
    }

    /**
     * Works like triggerEvent but runs executeFunction and returns its value. It returns null when
     * the event name is empty, no handler is found or the script is released.
     */
    fun triggerEventWithReturn(render: ITDFRender<*>, eventName: String, event: ScriptValue?, funcName: String?): Any? {
        val handlerArg = cardContext.scriptEnv.newObject()
        assembleEventHandlerArg(handlerArg, render, eventName, event)
        val ret = callJSEvent(render, eventName, handlerArg, funcName, false)
        handlerArg.release()
        return ret
    }

    companion object {
        private const val TAG = "TDFEventHandler"

        /**
         * Both helpers read from renderAttribute. A null from getEventFunction is what the notify
         * methods use as their early-exit signal.
         */
        private fun TDFRenderNode.getEventFunction(functionKey: String) = renderAttribute.getEventFunction(functionKey)
        private fun TDFRenderNode.hasFunction(functionKey: String) = renderAttribute.hasFunction(functionKey)
    }
}
