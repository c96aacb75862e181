/*
 * Turns raw touches on an otherwise blank View into callbacks for one registered listener.
 * onTouchEvent sends down, move, up and cancel to handlers, and any other action is ignored. Each
 * handler converts both the screen position and the in-view position from pixels to dp, logs them,
 * and passes them on with the MotionEvent action code. Clicks reach the listener's onClick only
 * after setNeedListenTouchEvent has installed a click listener. Turning listening off makes
 * onTouchEvent return false without calling super.
 */
package com.tencent.map.extraordinarymap.overlay.widget.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.ExView

/**
 * 手势控制透明View
 */
class ExGestureView constructor(context: Context, val attrs: AttributeSet? = null) :
    View(context, attrs), ExView {
    override var uniqueId: Int? = 0
    override var zOrder: Int? = 0
    override var isViewClickable: Boolean? = false
    override var isMutable: Boolean? = false
    override var imgUrl: String? = ""
    private val TAG: String = "ExGestureView"

    /**
     * While false, onTouchEvent returns false at once, so this view neither reports events nor
     * consumes the gesture.
     */
    private var needListenerTouchEvent = true // 是否监听触摸事件
    /**
     * Nullable: with no listener set, each handler still builds and logs the event data but sends
     * it nowhere.
     */
    private var gestureEventListener: GestureEventListener? = null

    /**
     * onEvent receives the MotionEvent action constant as eventType, while onClick comes from the
     * view's own click listener.
     */
    interface GestureEventListener {
        fun onEvent(eventType: Int, eventData: EventData)

        fun onClick()
    }

    /**
     * locationInWindow holds the raw screen coordinates and locationInCurrent the view-relative
     * ones, both in dp.
     */
    data class EventData(
        var locationInWindow: TouchPoint,
        var locationInCurrent: TouchPoint
    )

    data class TouchPoint(var x: Float = 0F, var y: Float = 0f)


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!needListenerTouchEvent) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                handleTouchStart(event.rawX, event.rawY, event.x, event.y)

            }
            MotionEvent.ACTION_MOVE -> {
                handleTouchMove(event.rawX, event.rawY, event.x, event.y)

            }
            MotionEvent.ACTION_UP -> {
                handleTouchEnd(event.rawX, event.rawY, event.x, event.y)

            }
            MotionEvent.ACTION_CANCEL -> {
                handleTouchCancel(event.rawX, event.rawY, event.x, event.y)

            }
            else -> {
            }
        }
        /**
         * super handles click detection and returns true only when the view is clickable, which
         * setOnClickListener makes it. That is what keeps later move and up events arriving here
         * after the down event.
         */
        return super.onTouchEvent(event)
    }

    private fun handleTouchStart(screenX: Float, screenY: Float, viewX: Float, viewY: Float) {
        val eventData = EventData(
            TouchPoint(px2dp(context, screenX), px2dp(context, screenY)),
            TouchPoint(px2dp(context, viewX), px2dp(context, viewY)),
        )
        Log.d(TAG, "handleTouchStart: eventData = $eventData")
        gestureEventListener?.onEvent(MotionEvent.ACTION_DOWN, eventData)

    }

    private fun handleTouchMove(screenX: Float, screenY: Float, viewX: Float, viewY: Float) {
        val eventData = EventData(
            TouchPoint(px2dp(context, screenX), px2dp(context, screenY)),
            TouchPoint(px2dp(context, viewX), px2dp(context, viewY)),
        )
        Log.d(TAG, "handleTouchMove: eventData = $eventData")
        gestureEventListener?.onEvent(MotionEvent.ACTION_MOVE, eventData)

    }

    private fun handleTouchEnd(screenX: Float, screenY: Float, viewX: Float, viewY: Float) {
        val eventData = EventData(
            TouchPoint(px2dp(context, screenX), px2dp(context, screenY)),
            TouchPoint(px2dp(context, viewX), px2dp(context, viewY)),
        )
        Log.d(TAG, "handleTouchEnd: eventData = $eventData")
        gestureEventListener?.onEvent(MotionEvent.ACTION_UP, eventData)
    }

    private fun handleTouchCancel(screenX: Float, screenY: Float, viewX: Float, viewY: Float) {
        val eventData = EventData(
            TouchPoint(px2dp(context, screenX), px2dp(context, screenY)),
            TouchPoint(px2dp(context, viewX), px2dp(context, viewY)),
        )
        Log.d(TAG, "handleTouchCancel: eventData = $eventData")
        gestureEventListener?.onEvent(MotionEvent.ACTION_CANCEL, eventData)
    }

    fun setGestureEventListener(listener: GestureEventListener?) {
        gestureEventListener = listener
    }

    /**
     * @param pxValue pixel value
     * @return dp value
     */
    private fun px2dp(context: Context?, pxValue: Float): Float {
        // With no context there is no density, so the value passes through unchanged. Example: a
        // density of 2.0 turns a raw x of 300 px into 150 dp.
        if (context == null) {
            Log.d(TAG, "px2dp context is null")
            return pxValue
        }
        val density = context.resources.displayMetrics.density
        return (pxValue / density)
    }

    /**
     * @param dpValue dp value
     * @return pixel value
     */
    private fun dp2px(context: Context?, dpValue: Float): Float {
        if (context == null) {
            Log.d(TAG, "dp2px context is null")
            return dpValue
        }
        val density = context.resources.displayMetrics.density
        return (dpValue * density + 0.5f)
    }

    /**
     * Besides setting the flag, each call installs a click listener that forwards to
     * gestureEventListener, replacing any earlier one. This also makes the view clickable.
     */
    fun setNeedListenTouchEvent(needListen: Boolean) {
        Log.d(TAG, "setNeedListenTouchEvent: needListen = $needListen")
        needListenerTouchEvent = needListen
        // 设置点击监听
        setOnClickListener {
            gestureEventListener?.onClick()
        }
    }

}
