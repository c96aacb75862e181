/*
 * Sends widget events into the card's script: each public post method queues the matching private
 * send method on the DOM thread through ThreadManager2. A send method builds an optional detail
 * object from the host's script engine, passes it to dispatchEvent and releases it afterwards.
 * dispatchEventWithPrefix wraps the detail in an envelope carrying type, timestamp and target, and
 * invokeScriptFunction looks up the handler name the target registered for that event and runs it
 * on the host's script value. The host is the one piece of state shared by every path.
 */
package event;

import app.script.ScriptValue;

import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.vectorlayout.vnutil.constant.VLConstants;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import cardview.CardHost;

// 进行事件分发
public class EventDispatcher {
    /**
     * Source of the script engine, the CSS context and the card's script value; the no-op subclass
     * passes null here.
     */
    public final CardHost host;

    public EventDispatcher(CardHost host) {
        this.host = host;
    }

    // 发送滚动状态改变的事件
    private void sendScrollState(int scrollState, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        // When the engine cannot create an object, the event is dropped rather than dispatched
        // without detail.
        if (event != null) {
            event.set("newState", scrollState);
            dispatchEvent(target, "@scrollstatechange", event);
            // The detail is released right after dispatch, since the envelope built later only
            // uses it during the call.
            event.release();
        }
    }

    // 发送滚动偏移事件
    private void sendScroll(double offsetX, double offsetY, float deltaX, float deltaY, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("contentOffsetX", offsetX);
            event.set("contentOffsetY", offsetY);
            event.set("deltaX", deltaX);
            event.set("deltaY", deltaY);
            dispatchEvent(target, "@scroll", event);
            event.release();
        }
    }

    // 发送播放完成的事件
    private void sendEnded(VLWidget target) {
        // A null detail gives an envelope without the "event" key.
        dispatchEvent(target, "@ended", null);
    }

    // 发送异常事件
    private void sendError(int errorCode, String errorInfo, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("errorCode", errorCode);
            event.set("errorInfo", errorInfo);
            dispatchEvent(target, "@error", event);
            event.release();
        }
    }

    private void sendPause(VLWidget target) {
        dispatchEvent(target, "@pause", null);
    }

    private void sendPlay(VLWidget target) {
        dispatchEvent(target, "@play", null);
    }

    private void sendStop(VLWidget target) {
        dispatchEvent(target, "@stop", null);
    }

    private void sendTimeUpdate(long currentTime, int duration, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("currentTime", currentTime);
            event.set("duration", duration);
            dispatchEvent(target, "@timeupdate", event);
            event.release();
        }
    }

    private void sendWaiting(VLWidget target) {
        dispatchEvent(target, "@waiting", null);
    }

    private void sendAnimationState(String nodeId, String status, VLWidget target) {
        ScriptValue result = host.getScriptEngine().newObject();
        if (result != null) {
            result.set("animation", nodeId);
            result.set("state", status);
            dispatchEvent(target, "@animationstate", result);
            result.release();
        }
    }

    private void sendTap(String nodeId, VLWidget target) {
        ScriptValue customEvent = host.getScriptEngine().newObject();
        if (customEvent != null) {
            if (nodeId != null) {
                customEvent.set("href", nodeId);
            }
            // With the prefix "@" the handler looked up is "@tap"; the handler's result is
            // released here because this path skips dispatchEvent, which would otherwise do it.
            ScriptContext.releaseIfHandle(dispatchEventWithPrefix(target, "tap", customEvent, "@"));
            customEvent.release();
        }
    }

    // 发送加载结果的事件
    private void sendLoad(boolean load, int width, int height, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        // Returning early means neither "@load" nor "@error" is sent when no object can be made.
        if (event == null) return;

        String type = "@load";
        if (load) {
            CssContext cssContext = host.getCssContext();
            // Pixel sizes are converted to rpx through the card's CSS context before being handed
            // to script.
            event.set("width", cssContext.pxToRpx(width));
            event.set("height", cssContext.pxToRpx(height));
        } else {
            // A failed load reuses this path and sends "@error" with an empty detail object.
            type = "@error";
        }

        dispatchEvent(target, type, event);
        ScriptContext.releaseIfHandle(event);
    }

    // 分发事件
    private void sendItemAttach(int index, int itemViewHash, VLWidget cell, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("position", index);
            // The item hash is stored under the key "direction" as it stands.
            event.set("direction", itemViewHash);
            if (cell != null) {
                // The cell is passed as its script object, and the key is left out when there is
                // no cell.
                event.set("cell", cell.getScriptElement().asScriptObject());
            }
            dispatchEvent(target, "@itemattach", event);
            event.release();
        }
    }

    private void sendItemTap(int index, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("position", index);
            dispatchEvent(target, "@itemtap", event);
            event.release();
        }
    }

    private void sendItemDetach(int index, VLWidget cell, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("position", index);
            if (cell != null) {
                event.set("cell", cell.getScriptElement().asScriptObject());
            }
            dispatchEvent(target, "@itemdetach", event);
            event.release();
        }
    }

    private void sendPageChange(int index, VLWidget target) {
        ScriptValue event = host.getScriptEngine().newObject();
        if (event != null) {
            event.set("pageIndex", index);
            dispatchEvent(target, "@pagechange", event);
            event.release();
        }
    }

    // POST的各个事件
    public void postAnimationState(final VLWidget target, final String nodeId, final String status) {
        // Every post method captures its arguments and returns at once; the event is built and
        // sent later on the DOM thread, so posted events run in the order that thread executes
        // them.
        ThreadManager2.getInstance().runOnDomThread(() -> sendAnimationState(nodeId, status, target));
    }

    public void postTap(final VLWidget target, final String nodeId) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendTap(nodeId, target));
    }

    public void postLoad(final VLWidget target, final boolean load, final int width, final int height) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendLoad(load, width, height, target));
    }

    public void postItemAttach(final VLWidget target, final int index, final VLWidget cell, final int itemHash) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendItemAttach(index, itemHash, cell, target));
    }

    public void postItemTap(final VLWidget target, final int index) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendItemTap(index, target));
    }

    public void postItemDetach(final VLWidget target, final int index, final VLWidget cell) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendItemDetach(index, cell, target));
    }

    public void postPageChange(final VLWidget target, final int index) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendPageChange(index, target));
    }

    public void postScrollState(final VLWidget target, final int state) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendScrollState(state, target));
    }

    public void postScroll(final VLWidget target, final float deltaX, final float deltaY, final double contentOffsetX, final double contentOffsetY) {
      // The posted order of deltas and offsets differs from sendScroll's parameter order, so the
      // arguments are reordered here.
      ThreadManager2.getInstance().runOnDomThread(() -> sendScroll(contentOffsetX, contentOffsetY, deltaX, deltaY, target));
    }

    public void postEnded(final VLWidget target) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendEnded(target));
    }

    public void postError(final VLWidget target, final int errorCode, final String errorInfo) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendError(errorCode, errorInfo, target));
    }

    public void postPause(final VLWidget target) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendPause(target));
    }

    public void postPlay(final VLWidget target) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendPlay(target));
    }

    public void postStop(final VLWidget target) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendStop(target));
    }

    public void postTimeUpdate(final VLWidget target, final long currentTime, final int duration) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendTimeUpdate(currentTime, duration, target));
    }

    public void postWaiting(final VLWidget target) {
        ThreadManager2.getInstance().runOnDomThread(() -> sendWaiting(target));
    }

    // 分发事件并释放返回的结果
    public final void dispatchEvent(VLWidget target, String type, ScriptValue detail) {
        // The handler's return value is not needed by callers of this method, so any script handle
        // in it is released.
        Object result = dispatchEventForResult(target, type, detail);
        ScriptContext.releaseIfHandle(result);
    }

    // 返回的是结果
    public final Object dispatchEventForResult(VLWidget target, String type, ScriptValue detail) {
        // No prefix, so the type is also the name used to find the handler.
        return dispatchEventWithPrefix(target, type, detail, null);
    }

    public Object dispatchEventWithPrefix(VLWidget target, String type, ScriptValue detail, String prefix) {
        ScriptValue event = host.getScriptEngine().newObject();
        // The envelope always carries type, timestamp in milliseconds and the target's script
        // object, plus the detail under "event" when given.
        fillEventParams(event, target, type, detail);
        String eventName = type;
        if (prefix != null) {
            // For example prefix "@" and type "tap" give "@tap", while the envelope's "type" keeps
            // plain "tap".
            eventName = prefix + type;
        }
        Object result = invokeScriptFunction(target, eventName, event);
        // The envelope is released here, but the returned result belongs to the caller, who must
        // release it.
        event.release();
        return result;
    }

    public void onBindEvent(VLWidget target, String eventType) {
        ScriptValue event = host.getScriptEngine().newObject();
        // The empty object serves only as the detail passed to the bound handler.
        if (event == null) return;

        // 需要获得bindEvent函数并且调用
        String fullEventName = VLConstants.getFullEventName(eventType);
        // Dispatch happens only when the target's handler exists as an object on the card's script
        // value.
        if (hasEventProperty(target, fullEventName)) {
            dispatchEvent(target, fullEventName, event);
        }
        event.release();
    }

    public final void fillEventParams(ScriptValue event, VLWidget target, String type, ScriptValue detail) {
        event.set("type", type);
        event.set("timestamp", System.currentTimeMillis());
        event.set("target", target.getScriptElement().asScriptObject());
        if (detail != null) {
            event.set("event", detail);
        }
    }

    // 执行脚本中的方法
    public Object invokeScriptFunction(VLWidget target, String eventType, ScriptValue event) {
        // A null target or empty event type returns null without logging.
        if (target != null && !FloatUtil.isEmpty(eventType)) {
            String eventFunctionName = target.getEventFunction(eventType);
            Object result = null;
            // The handler runs only when the target names one and the card's script value has not
            // been released; otherwise the result stays null.
            if (!FloatUtil.isEmpty(eventFunctionName) && !host.getScriptValue().isReleased()) {
                result = host.getScriptValue().executeFunction(eventFunctionName, event);
                // Verbose logging of the call and its result happens only at log level 0 or below,
                // avoiding the string building otherwise.
                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLEventListener", "callJSEvent:callJsFunction: eventFunctionName = " + eventFunctionName +
                        ", functionParam = " + ScriptContext.toStringValue(event) + ", result = " + result);
                }
            } else {
                if (LogUtil.level <= 2) {
                    LogUtil.info("VLEventListener", "callJSEvent:getPropertyValue: could not find " + eventType + " CardObject is Released:" +
                        host.getScriptValue().isReleased());
                }
            }
            return result;
        }
        return null;
    }

    //判断是否实现某个事件
    public boolean hasEventProperty(VLWidget target, String eventType) {
        // A null target or null or empty type means no handler.
        if (target == null || eventType == null || eventType.length() <= 0) {
            return false;
        }
        String eventFunctionName = target.getEventFunction(eventType);
        if (eventFunctionName == null || eventFunctionName.length() <= 0) {
            return false;
        }
        // The final answer comes from ScriptContext.isObjectAt on the card's script value with the
        // handler name.
        return ScriptContext.isObjectAt(host.getScriptValue(), eventFunctionName);
    }
}
