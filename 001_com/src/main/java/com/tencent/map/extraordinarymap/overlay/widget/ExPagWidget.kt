/*
 * Hosts a PAG animation widget whose view type is fixed at creation by the not-marker flag:
 * ExPagView or ExMutablePagView. onPropUpdate caches script properties, and refreshUI applies them
 * through the chosen view's load call. Width and height are read only in onCreateView. Animation
 * callbacks from an ExPagView become script events. Script calls play, pause and reset are handed
 * to the main thread and act on the last mounted ExPagView.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.map.extraordinarymap.overlay.widget.view.ExPagView
import com.tencent.map.extraordinarymap.overlay.widget.view.mutable.ExMutablePagView
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.runOnMainThread

class ExPagWidget : BaseCustomWidget() {

    companion object {
        const val TAG = "DSL_ExPagWidget"
        const val URL = "url"
        const val WIDTH = "width"
        const val HEIGHT = "height"
        const val AUTO_PLAY = "autoplay"
        const val REPEAT_COUNT = "repeat-count"
        const val IMAGES = "replace-images"
        const val ATTR_RADIUS = "radius"
        const val NOT_MARKER = "not-marker"
        const val STRETCH_MODE = "stretch-mode"
    }

    /**
     * Set only when the mounted view is an ExPagView; while it is null the script APIs do nothing.
     */
    private var exPagView: ExPagView? = null

    private var url = ""
    private var autoPlay = false
    /**
     * The default -1 for width and height equals ViewGroup.LayoutParams.MATCH_PARENT, so with no
     * width or height property the view fills its parent in both directions.
     */
    private var repeatCount = -1
    private var width = -1
    private var height = -1
    private var radius = 0
    private var notMarker = false
    private var stretchMode = 0
    /**
     * The type is nullable so that whatever optStringMap returns can be stored; it is passed as is
     * to both load calls.
     */
    private var images: Map<String, String>? = emptyMap()

    override val tag: String
        get() = TAG

    override fun onCreateView(context: Context): View {
        Logger.d(TAG, "onCreateView notMarker:$notMarker")
        // notMarker must already be set here, because refreshUI casts by its current value, and a
        // later change makes that cast target the other view type.
        val layoutParams = ViewGroup.LayoutParams(width, height)
        val view: View = if (notMarker) {
            ExPagView(context)
        } else {
            ExMutablePagView(context)
        }
        view.layoutParams = layoutParams
        return view
    }

    override fun onMountView(view: View) {
        Logger.d(TAG, "onMountView ")
        super.onMountView(view)
        if (view is ExPagView) {
            exPagView = view
            // The listener is set without being removed first; onUnmountView is what detaches it.
            view.setPagAnimListener(pagAnimListener)
        }
    }

    /**
     * Each callback builds a fresh script object, fires the named event with it, and releases both
     * the triggerEvent result and the object.
     */
    private val pagAnimListener = object : ExPagView.PagAnimListener {
        override fun onAnimClick() {
            val jsObject = newObject()
            triggerEvent("onClickView", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }

        override fun onStartAnimator(name: String) {
            Logger.d(TAG, "onStartAnimator:$name")
            val jsObject = newObject()
            triggerEvent("onAnimationStart", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }

        override fun onFinishAnimator(name: String) {
            Logger.d(TAG, "onAnimationFinish:$name")
            val jsObject = newObject()
            triggerEvent("onAnimationFinish", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }

        override fun onCancelAnimator(name: String) {
            Logger.d(TAG, "onCancelAnimator:$name")
            val jsObject = newObject()
            triggerEvent("onAnimationCancel", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }

        override fun onRepeatAnimator(name: String) {
            Logger.d(TAG, "onRepeatAnimator:$name")
            val jsObject = newObject()
            triggerEvent("onAnimationRepeat", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }

        // Fires onPagLoad with an empty payload; no name is passed, unlike the animator callbacks.
        override fun onPagLoad() {
            val jsObject = newObject()
            triggerEvent("onPagLoad", jsObject).apply { releaseScript(this) }
            jsObject.release()
        }
    }

    /**
     * The base class sees every key first; unlisted keys leave the cached fields unchanged. A
     * width or height update after onCreateView does not resize the view from here.
     */
    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        when (propertyKey) {
            URL -> {
                this.url = optString(TAG, propertyKey, propertyValue)
            }

            AUTO_PLAY -> {
                autoPlay = optBoolean(TAG, propertyKey, propertyValue)
            }

            STRETCH_MODE -> {
                stretchMode = optInt(TAG, propertyKey, propertyValue)
            }
            REPEAT_COUNT -> {
                repeatCount = optInt(TAG, propertyKey, propertyValue)
            }

            IMAGES -> {
                images = optStringMap(TAG, propertyKey, propertyValue)
            }

            WIDTH -> {
                this.width = optInt(TAG, propertyKey, propertyValue)
            }

            HEIGHT -> {
                this.height = optInt(TAG, propertyKey, propertyValue)
            }

            ATTR_RADIUS -> {
                radius = optInt(TAG, propertyKey, propertyValue)
            }

            NOT_MARKER -> {
                notMarker = optBoolean(TAG, propertyKey, propertyValue)
            }
        }
    }

    override fun onUnmountView(view: View) {
        Logger.d(TAG, "onUnmountView ")
        if (view is ExPagView) {
            // Only the listener is detached; exPagView still refers to this view.
            view.removePagAnimListener()
        }
    }

    override fun onRegisterScriptApi() {
        super.onRegisterScriptApi()

        registerScriptApi("play") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call play pag and  pagView:$exPagView")
                exPagView?.play()
            }
            null
        }

        registerScriptApi("pause") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call pause pag and  pagView:$exPagView")
                // The script call pause is carried out by the view's stop.
                exPagView?.stop()
            }
            null
        }

        registerScriptApi("reset") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call reset pag and  pagView:$exPagView")
                exPagView?.reset()
            }
            null
        }
    }

    /**
     * notMarker selects both the cast and the load signature. The ExPagView branch re-attaches the
     * listener and passes radius; the ExMutablePagView branch does neither. Both pass 0 second and
     * false last. A view of the other type makes the cast throw ClassCastException.
     */
    override fun refreshUI(mountedView: View) {
        Logger.d(TAG, "refreshUI ")
        super.refreshUI(mountedView)

        if (notMarker) {
            val pagView = mountedView as ExPagView
            pagView.setPagAnimListener(pagAnimListener)
            pagView.load(url, 0, autoPlay, repeatCount, images, stretchMode, radius, false)
        } else {
            val mutablePagView = mountedView as ExMutablePagView
            mutablePagView.load(url, 0, autoPlay, repeatCount, images, stretchMode, false)
        }
    }
}
