/*
 * Connects a script-driven widget to an ExLottieView. onPropUpdate caches property values in
 * fields, and refreshUI passes them to the view's load call. View callbacks are turned into script
 * events of the same kind. Mounting and refreshing remove the view's listener before setting this
 * widget's listener, and unmounting removes it. Script calls play, pause and reset are handed to
 * the main thread and act on the last mounted view.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.view.View
import com.tencent.map.extraordinarymap.overlay.widget.view.ExLottieView
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.map.extraordinarymap.utils.runOnMainThread

class ExLottieWidget : BaseCustomWidget() {

    /**
     * Keys that onPropUpdate compares against propertyKey; TAG is also the tag passed to every opt
     * helper.
     */
    companion object {
        const val TAG = "ExLottieWidget"
        const val URL = "url"
        const val PROGRESS = "progress"
        const val LOOP = "loop"
        const val SPEED = "speed"
        const val NOT_MARKER = "not-marker"
        const val Z_ORDER = "z-order"
    }

    /**
     * Holds the view from the most recent onMountView and stays null until then, so the script
     * APIs do nothing before mounting; onUnmountView does not clear it.
     */
    private var exLottieView: ExLottieView? = null

    /**
     * Cached values reach the view only when refreshUI calls load, so a property update alone does
     * not change what is shown; radius has no key in onPropUpdate, so load receives its initial 0.
     */
    private var progress: Float = 0f
    private var url = ""
    private var radius = 0
    private var loop = false
    private var speed = 1.0f
    private var notMarker = false

    override val tag: String
        get() = TAG

    override fun onCreateView(context: Context): View {
        Logger.d("ExLottieWidget", "onCreateView notMarker:$notMarker")
        return ExLottieView(context)
    }

    override fun onMountView(view: View) {
        Logger.d("ExLottieWidget", "onMountView ")
        super.onMountView(view)
        if (view is ExLottieView) {
            exLottieView = view

            // Removing first means the view ends up holding this widget's listener in place of
            // whatever it held before.
            view.removeLottieAnimListener()
            view.setLottieAnimListener(lottieAnimListener)
        }
    }

    /**
     * Each callback builds a fresh script object, fires the named event with it, releases the
     * value triggerEvent returns and then releases the object.
     */
    private val lottieAnimListener =
        object : ExLottieView.LottieAnimListener {
            override fun onAnimClick() {
                Logger.i(TAG, "onAnimClick")
                val jsObject = newObject()
                triggerEvent("onClickView", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onCancelAnimator(name: String) {
                Logger.d("DSL_ExPagWidget", "onCancelAnimator:$name")
                val jsObject = newObject()
                triggerEvent("onAnimationCancel", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            // Both onFinishAnimator and onAnimationFinish fire the script event onAnimationFinish;
            // only the latter sets finished to true in the payload, which is how a script can tell
            // them apart.
            override fun onFinishAnimator(name: String) {
                Logger.d("DSL_ExPagWidget", "onAnimationFinish:$name")
                val jsObject = newObject()
                triggerEvent("onAnimationFinish", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onLoad(name: String) {
                Logger.i(TAG, "onLoadStart:$name")
                val jsObject = newObject()
                triggerEvent("onLoad", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onStartAnimator(name: String) {
                Logger.d("DSL_ExPagWidget", "onStartAnimator:$name")
                val jsObject = newObject()
                triggerEvent("onAnimationStart", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onAnimationFinish(name: String) {
                Logger.i(TAG, "onAnimationFinish:$name")
                val jsObject = newObject()
                jsObject.set("finished", true)
                triggerEvent("onAnimationFinish", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onRepeatAnimator(name: String) {
                Logger.d("DSL_ExPagWidget", "onRepeatAnimator:$name")
                val jsObject = newObject()
                triggerEvent("onAnimationRepeat", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onLoadEnd(name: String) {
                Logger.i(TAG, "onLoadEnd:$name")
                val jsObject = newObject()
                triggerEvent("onLoadEnd", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            // The message from the view is passed to the script under the error key.
            override fun onError(msg: String) {
                Logger.i(TAG, "onError")
                val jsObject = newObject()
                jsObject.set("error", msg)
                triggerEvent("onError", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }

            override fun onLoadStart(name: String) {
                Logger.i(TAG, "onLoadStart:$name")
                val jsObject = newObject()
                triggerEvent("onLoadStart", jsObject).apply { releaseScript(this) }
                jsObject.release()
            }
        }

    /**
     * The base class sees every key first; keys not listed here fall through the when and leave
     * the cached fields unchanged.
     */
    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        when (propertyKey) {
            PROGRESS -> {
                progress = optFloat(TAG, propertyKey, propertyValue)
            }

            URL -> {
                url = optString(TAG, propertyKey, propertyValue)
            }

            LOOP -> {
                loop = optBoolean(TAG, propertyKey, propertyValue)
            }

            SPEED -> {
                speed = optFloat(TAG, propertyKey, propertyValue)
            }
            NOT_MARKER -> {
                notMarker = optBoolean(TAG, propertyKey, propertyValue)
            }
        }
    }

    /**
     * Only the listener is detached; exLottieView still refers to this view afterwards.
     */
    override fun onUnmountView(view: View) {
        Logger.d(TAG, "onUnmountView ")
        if (view is ExLottieView) {
            view.removeLottieAnimListener()
        }
    }

    /**
     * The cast throws ClassCastException if the mounted view is not an ExLottieView. load receives
     * a fixed 0 as its second argument, followed by the cached loop, speed, progress and radius.
     */
    override fun refreshUI(mountedView: View) {
        Logger.d(TAG, "refreshUI ")
        super.refreshUI(mountedView)
        val mutablePagView = mountedView as ExLottieView
        mutablePagView.removeLottieAnimListener()
        mutablePagView.setLottieAnimListener(lottieAnimListener)
        mutablePagView.load(url, 0, loop, speed, progress, radius)
    }

    /**
     * Each API passes its view work to runOnMainThread and returns null to the script without
     * waiting, so the effect may not have happened when the script call returns.
     */
    override fun onRegisterScriptApi() {
        super.onRegisterScriptApi()
        registerScriptApi("play") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call play pag and  pagView:$exLottieView")
                exLottieView?.playAnimation()
            }
            null
        }
        registerScriptApi("pause") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call pause pag and  pagView:$exLottieView")
                exLottieView?.pauseAnimation()
            }
            null
        }
        registerScriptApi("reset") { _, _ ->
            runOnMainThread {
                Logger.i(TAG, "js call reset pag and  pagView:$exLottieView")
                exLottieView?.reset()
                // A second reset runs only when the view still reports isAnimating after the first
                // one.
                if (exLottieView?.isAnimating == true) {
                    exLottieView?.reset()
                }
            }
            null
        }
    }
}
