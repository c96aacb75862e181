/*
 * Wraps an ExGestureView and turns its touches into script events while the startMonitor prop is
 * true. The needMonitor flag is applied to the view on mount, and again whenever the prop changes
 * on an already mounted view, and it decides whether the shared gestureEventListener is attached.
 * The listener sends a click event with a fresh object that has no fields set. It maps down, up,
 * move and cancel actions to touch events that carry locationInCurrent and locationInWindow x/y
 * objects. Unmounting turns listening off and detaches the listener.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.view.ExGestureView

/**
 * 视图手势识别组件，使用该组件后会包含一个ExGestureView
 */
class ExGestureWidget : BaseCustomWidget() {

    /**
     * 是否需要监听触摸事件
     */
    private var needMonitor: Boolean = false


    override val tag: String
        get() = TAG

    override fun onCreateView(context: Context): View {
        return ExGestureView(context)
    }

    override fun onMountView(view: View) {
        super.onMountView(view)
        // Applies the flag stored from earlier props, because props can be set before the view
        // exists.
        if (view is ExGestureView) {
            view.setNeedListenTouchEvent(needMonitor)
            setViewEventListener(view)
        }
    }

    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        when (propertyKey) {
            START_MONITOR -> {
                needMonitor = optBoolean(TAG, propertyKey, propertyValue)
                // If the mounted view is not an ExGestureView, only the field is kept, and
                // onMountView applies it later.
                val mountedView = getMountedView()
                if(mountedView is ExGestureView) {
                    mountedView.setNeedListenTouchEvent(needMonitor)
                    setViewEventListener(mountedView)
                }
                Log.d(TAG, "onPropUpdate: $needMonitor")
            }
        }
    }

    override fun onUnmountView(view: View) {
        super.onUnmountView(view)
        if (view is ExGestureView) {
            view.setNeedListenTouchEvent(false)
            view.setGestureEventListener(null)
        }
    }

    /**
     * The listener is attached only while monitoring; a false flag leaves the view with no
     * listener at all.
     */
    private fun setViewEventListener(view: ExGestureView) {
        if (needMonitor) {
            view.setGestureEventListener(gestureEventListener)
        } else {
            view.setGestureEventListener(null)
        }
    }

    private val gestureEventListener = object : ExGestureView.GestureEventListener {
        override fun onClick() {
            val customEventData = newObject()
            Log.d(TAG, "onClick:")
            // The script result is released first, then the event object created above.
            releaseScript(triggerEvent("click", customEventData))
            customEventData.release()
        }

        override fun onEvent(eventType: Int, eventData: ExGestureView.EventData) {
            // The flag is checked again at dispatch time; onClick has no such check.
            if (!needMonitor) {
                return
            }
            // Other action types, such as pointer down, produce no event.
            when (eventType) {
                MotionEvent.ACTION_DOWN -> triggerEvent(TOUCH_START, eventData)
                MotionEvent.ACTION_UP -> triggerEvent(TOUCH_END, eventData)
                MotionEvent.ACTION_MOVE -> triggerEvent(TOUCH_MOVE, eventData)
                MotionEvent.ACTION_CANCEL -> triggerEvent(TOUCH_CANCEL, eventData)
            }
        }

    }

    /**
     * Builds two nested x/y objects and puts them into one event object. After dispatch it
     * releases the script result and then all three objects, the outer one first.
     */
    private fun triggerEvent(event: String, eventData: ExGestureView.EventData) {
        val locationInCurrent = newObject()
        locationInCurrent.set("x", eventData.locationInCurrent.x)
        locationInCurrent.set("y", eventData.locationInCurrent.y)

        val locationInWindow = newObject()
        locationInWindow.set("x", eventData.locationInWindow.x)
        locationInWindow.set("y", eventData.locationInWindow.y)

        val customEventData = newObject()
        customEventData.set("locationInCurrent", locationInCurrent)
        customEventData.set("locationInWindow", locationInWindow)
        Log.d(TAG, "triggerEvent: $event, locationInCurrent: @${eventData.locationInCurrent}, locationInWindow: @${eventData.locationInWindow}")
        releaseScript(triggerEvent(event, customEventData))
        customEventData.release()
        locationInCurrent.release()
        locationInWindow.release()
    }

    companion object {
        const val TAG = "ExGestureWidget"
        const val START_MONITOR = "startMonitor"
        const val TOUCH_START = "touchstart"
        const val TOUCH_END = "touchend"
        const val TOUCH_MOVE = "touchmove"
        const val TOUCH_CANCEL = "touchcancel"
    }

}
