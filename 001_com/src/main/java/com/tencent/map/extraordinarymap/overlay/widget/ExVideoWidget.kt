/*
 * Wraps a video view as a script-driven widget. onPropUpdate stores incoming properties in fields.
 * onCreateView reads width, height and notMarker to size the view and choose its class, and
 * refreshUI passes url, autoPlay, repeatCount and coverImage to load. onMountView keeps the view
 * and attaches a listener that turns playback callbacks into script events, and onUnmountView
 * detaches it. The play, pause, reset and stop script calls act on whichever view is currently
 * kept.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.map.extraordinarymap.overlay.widget.view.ExVideoView
import com.tencent.map.extraordinarymap.overlay.widget.view.mutable.ExMutableCoverVideoView
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.runOnMainThread

/**
 * 视频组件，包含自定义属性和自定义事件，以及自定义API方法
 *
 */
class ExVideoWidget : BaseCustomWidget() {
    override val tag: String
        get() = TAG
    private var autoPlay = false
    private var exVideoView: ExVideoView? = null
    private var notMarker = false
    private var stretchMode = 0
    private var url = ""
    private var repeatCount = -1
    private var coverImage = ""
    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so an unset width or height fills the parent.
     */
    private var width = -1
    private var height = -1
    private var tmEnable = true
    private var tmUniqueId = ""

    override fun onCreateView(context: Context): View {

        // notMarker, width and height are read only here, so values that arrive after creation do
        // not change the view's class or size.
        Logger.d(TAG, "onCreateView notMarker:$notMarker")
        val layoutParams = ViewGroup.LayoutParams(width, height)
        val view = if (notMarker) {
            ExVideoView(context)
        } else {
            ExMutableCoverVideoView(context)
        }
        view.layoutParams = layoutParams
        return view
    }

    override fun onMountView(view: View) {
        Logger.d(TAG, "onMountView")
        super.onMountView(view)
        // Only an ExVideoView is kept and given the listener; any other view gets neither.
        if (view is ExVideoView) {
            exVideoView = view
            view.setVideoAnimListener(videoAnimListener)
        }
    }

    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        when (propertyKey) {
            // zOrder and mutable are inherited fields, not declared in this class.
            Z_ORDER -> zOrder = optInt(TAG, propertyKey, propertyValue)

            TM_UNIQUE_ID -> {
                tmUniqueId = optString(TAG, propertyKey, propertyValue)
            }

            COVER_IMAGE -> coverImage = optString(TAG, propertyKey, propertyValue)
            HEIGHT -> height = optInt(TAG, propertyKey, propertyValue)
            URL -> url = optString(TAG, propertyKey, propertyValue)
            WIDTH -> width = optInt(TAG, propertyKey, propertyValue)
            REPEAT_COUNT -> repeatCount = optInt(TAG, propertyKey, propertyValue)
            MUTABLE -> mutable = optBoolean(TAG, propertyKey, propertyValue)
            // Both the current and the older key set the same flag, so whichever arrives last
            // wins.
            AUTO_PLAY, AUTO_PLAY_OLD -> autoPlay = optBoolean(TAG, propertyKey, propertyValue)
            NOT_MARKER -> notMarker = optBoolean(TAG, propertyKey, propertyValue)
            TM_ENABLE -> tmEnable = optBoolean(TAG, propertyKey, propertyValue)
            STRETCH_MODE -> stretchMode = optInt(TAG, propertyKey, propertyValue)
        }
    }

    override fun onRegisterScriptApi() {
        // Each call goes through runOnMainThread and returns null to the script. If no view is
        // mounted, exVideoView is null and nothing happens.
        registerScriptApi("play") { _, _ ->
            runOnMainThread {
                exVideoView?.play()
            }
            null
        }
        registerScriptApi("pause") { _, _ ->
            runOnMainThread {
                exVideoView?.pause()
            }
            null
        }
        registerScriptApi("reset") { _, _ ->
            runOnMainThread {
                exVideoView?.reset()
            }
            null
        }
        registerScriptApi("stop") { _, _ ->
            runOnMainThread {
                exVideoView?.stop()
            }
            null
        }
    }

    override fun onUnmountView(view: View) {
        Logger.d(TAG, "onUnmountView")
        // The listener is removed from the view and exVideoView is cleared, so later script
        // calls do nothing until a view is mounted again.
        if (view is ExVideoView) {
            view.removeVideoAnimListener()
            // The field is cleared only when it still holds this view, so unmounting some other
            // view keeps a newer mount's reference.
            if (exVideoView === view) {
                exVideoView = null
            }
        }
    }

    override fun refreshUI(mountedView: View) {
        Logger.d(TAG, "refreshUI")
        super.refreshUI(mountedView)
        // The cast depends on notMarker holding the value it had in onCreateView, which chose the
        // view class.
        if (notMarker) {
            (mountedView as ExVideoView).load(url, autoPlay, repeatCount, coverImage)
        } else {
            (mountedView as ExMutableCoverVideoView).load(url, autoPlay, repeatCount, coverImage)
        }
    }

    /**
     * Each callback builds a fresh event object and fires the event. It then releases the script
     * result of triggerEvent, and releases the event object after that.
     */
    private val videoAnimListener = object : ExVideoView.VideoAnimListener {
        override fun onVideoLoad() {
            Logger.d(TAG, "onVideoLoad")
            val eventData = newObject()
            releaseScript(triggerEvent("onVideoLoad", eventData))
            eventData.release()
        }

        override fun onVideoClick() {
            val eventData = newObject()
            // A click reaches scripts as "onClickView", not under a video-prefixed name.
            releaseScript(triggerEvent("onClickView", eventData))
            eventData.release()
        }

        // The three values are copied as-is into the event's current, total and progress fields.
        override fun onVideoPlay(current: Double, total: Double, progress: Double) {
            Logger.d(TAG, "onVideoPlay: current=$current, total=$total, progress=$progress")
            val eventData = newObject()
            eventData.set("current", current)
            eventData.set("total", total)
            eventData.set("progress", progress)
            releaseScript(triggerEvent("onVideoPlay", eventData))
            eventData.release()
        }

        override fun onVideoReset(finished: Boolean) {
            Logger.d(TAG, "onVideoReset: finished=$finished")
            val eventData = newObject()
            eventData.set("finished", finished)
            releaseScript(triggerEvent("onVideoReset", eventData))
            eventData.release()
        }

        override fun onVideoPause() {
            Logger.d(TAG, "onVideoPause")
            val eventData = newObject()
            releaseScript(triggerEvent("onVideoPause", eventData))
            eventData.release()
        }

        override fun onVideoStop() {
            Logger.d(TAG, "onVideoStop")
            val eventData = newObject()
            releaseScript(triggerEvent("onVideoStop", eventData))
            eventData.release()
        }
    }

    companion object {
        const val TAG = "DSL_ExVideoWidget"
        /**
         * These keys are the property names matched in onPropUpdate. TAG is both the log tag and
         * the widget's tag.
         */
        const val Z_ORDER = "z-order"
        const val TM_UNIQUE_ID = "tm-unique-id"
        const val COVER_IMAGE = "cover-image"
        const val HEIGHT = "height"
        const val URL = "url"
        const val WIDTH = "width"
        const val REPEAT_COUNT = "repeat-count"
        const val MUTABLE = "mutable"
        const val AUTO_PLAY = "auto-play"
        const val AUTO_PLAY_OLD = "autoplay"
        const val NOT_MARKER = "not-marker"
        const val TM_ENABLE = "tm-enable"
        const val STRETCH_MODE = "stretch-mode"
    }

}
