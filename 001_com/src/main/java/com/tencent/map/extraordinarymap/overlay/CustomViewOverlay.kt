/*
 * Builds a map overlay from one main Inflater and up to four optional side inflaters, each wrapped
 * in a ViewCanvas stored in the inherited canvas map by position. The overlay registers itself as
 * each canvas's click and animation listener. It passes clicks on to an OnViewClickListener and
 * animation state to AnimationManager. Canvases attach to the overlay handle in onAttached once
 * mapHandler is non-zero, or at once in addCanvas if it already is. On detach they are released
 * only after the exit animation finishes, but on map destroy they are released at once.
 * Per-position methods do nothing when no canvas exists at that position.
 */
package com.tencent.map.extraordinarymap.overlay

import android.view.View
import androidx.annotation.Keep
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.animation.AnimationManager
import com.tencent.map.extraordinarymap.overlay.canvas.ViewCanvas
import com.tencent.map.extraordinarymap.overlay.inflator.Inflater
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import com.tencent.map.extraordinarymap.utils.Logger
import org.json.JSONObject

/**
 * AndroidView图层
 */
class CustomViewOverlay : BaseOverlay, ViewCanvas.OnCanvasClickListener, ViewCanvas.OnViewAnimateListener {

    /**
     * view 点击回调
     */
    interface OnViewClickListener {

        /**
         * 点击回调
         */
        fun onViewClick(
            view: ExView,
            pos: Int,
            type: Int,
            overlay: CustomViewOverlay
        )
    }

    /**
     * Stays null until setOnViewClickListener is called, and clicks are silently dropped until
     * then.
     */
    private var onViewClickListener: OnViewClickListener? = null

    val main: Inflater

    val top: Inflater?

    val left: Inflater?

    val right: Inflater?

    val bottom: Inflater?

    constructor(
        param: BaseOverlay.OverlayParam,
        main: Inflater,
        top: Inflater? = null,
        left: Inflater? = null,
        right: Inflater? = null,
        bottom: Inflater? = null
    ) : super(param, false, false) {
        this.main = main
        this.top = top
        this.left = left
        this.right = right
        this.bottom = bottom
        // Keys follow the addCanvas layout: 0 main, 1 left, 2 top, 3 right, 4 bottom, so top goes
        // to 2 and left to 1 despite parameter order.
        canvas[0] = ViewCanvas(0, main, this, this, this)
        if (top != null) {
            canvas[2] = ViewCanvas(2, top, this, this, this)
        }
        if (left != null) {
            canvas[1] = ViewCanvas(1, left, this, this, this)
        }
        if (right != null) {
            canvas[3] = ViewCanvas(3, right, this, this, this)
        }
        if (bottom != null) {
            canvas[4] = ViewCanvas(4, bottom, this, this, this)
        }
        // 显示级别仍为默认范围时，采用主画布的级别
        if (param.minLevel == 0 && param.maxLevel == 30) {
            // Both bounds must still equal 0 and 30. For example, a param of 0..30 takes main's
            // range, while 3..20, or even 0..20, is left unchanged.
            param.minLevel = main.minLevel
            param.maxLevel = main.maxLevel
        }
    }

    /**
     * 画布点击回调 透传
     */
    override fun onCanvasClick(view: ExView, pos: Int, type: Int) {
        // Type 3 events are discarded unless enableTripleClick is set, and the listener never sees
        // them.
        if (!param.enableTripleClick && type == 3) {
            Logger.e("BaseOverlay", "onCanvasClick type is 3 but tripleClick is close return")
            return
        }
        onViewClickListener?.onViewClick(view, pos, type, this)
        Logger.d("BaseOverlay", "onCanvasClick pos: $pos ,type: $type,$overlayHandle")
    }

    fun getCanvasExitName(pos: Int): String {
        // Unlike the other lookups, this cast is non-nullable, so pos must already hold a canvas
        // or the cast throws.
        val vc = canvas[pos] as ViewCanvas
        return vc.exitAnimateName
    }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.onViewClickListener = listener
    }

    /**
     * 添加画布
     *
     * @param pos 0为主画布 1为左侧画布 2为上方画布 3为右侧画布 4为下方画布
     */
    fun addCanvas(pos: Int, inflater: Inflater) {
        // A duplicate position is rejected and the existing canvas is kept, so to replace one,
        // call removeCanvas first.
        if (canvas.containsKey(pos)) {
            Logger.e("BaseOverlay", "[addCanvas] canvas already exist")
            return
        }
        canvas[pos] = ViewCanvas(pos, inflater, this, this, this)
        val vc = canvas[pos] as ViewCanvas
        // Canvases added once a map handle is set are attached at once, because onAttached has
        // already run for the earlier ones.
        if (mapHandler != 0L) {
            vc.attachToOverlay(mapHandler, overlayHandle)
        }
    }

    override fun attachOverlayToMap(handle: Long) {
        super.attachOverlayToMap(handle)
    }

    override fun detachOverlayFromMap(handle: Long) {
        // The three-argument play takes the overlay handle and type 1. The canvases are detached
        // and the base detach runs only inside onAnimateFinish, so the overlay stays on the map
        // until that callback arrives.
        play(overlayHandle, 1, object : OverlayAnimateListener {
            override fun onAnimateFinish(aniType: Int) {
                for ((_, value) in canvas) {
                    val vc = value as ViewCanvas
                    vc.detachFromOverlay()
                }
                // The labelled super is needed because plain super inside the anonymous object
                // would refer to the object's own supertype.
                super@CustomViewOverlay.detachOverlayFromMap(handle)
                Logger.i("BaseOverlay", "exmap8 play call back")
            }
        })
    }

    /**
     * 根据id查找view接口
     */
    fun findViewById(pos: Int, id: Int): View? {
        // The nullable cast turns a missing position into null, so this returns null instead of
        // throwing. The same pattern is used by the other per-position methods.
        val vc = canvas[pos] as ViewCanvas?
        return vc?.findViewById(id)
    }

    /**
     * 获取Canvas绑定的数据接口
     */
    fun getData(pos: Int): JSONObject? {
        val vc = canvas[pos] as ViewCanvas?
        return vc?.data
    }

    /**
     * 画布刷新
     */
    fun invalidate(pos: Int) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.invalidate()
    }

    /**
     * 动画是否播放接口
     */
    fun isPlaying(pos: Int, id: Int): Boolean {
        val vc = canvas[pos] as ViewCanvas?
        return vc?.isPlaying(id) ?: false
    }

    /**
     * The androidx Keep annotation stops code shrinking from removing or renaming this method.
     */
    @Keep
    override fun onAttached() {
        // Without a map handle, neither the base hook nor any canvas attach runs. Canvases then
        // attach on a later call or through addCanvas.
        if (mapHandler == 0L) {
            return
        }
        Logger.d("BaseOverlay", "onAttached")
        super.onAttached()
        for ((_, value) in canvas) {
            val vc = value as ViewCanvas
            vc.attachToOverlay(mapHandler, overlayHandle)
        }
    }

    /**
     * The canvases are detached immediately here, with no exit animation, before the base cleanup
     * runs.
     */
    override fun onMapDestroy(handle: Long) {
        for ((_, value) in canvas) {
            val vc = value as ViewCanvas
            vc.detachFromOverlay()
        }
        super.onMapDestroy(handle)
    }

    override fun onViewAnimate(acInfo: ViewCanvas.AnimCanvasInfo) {
        Logger.i(
            "BaseOverlay",
            "pos:" + acInfo.pos + ", id:" + acInfo.id + ",state:" + acInfo.state + ", type:" + acInfo.type
        )
        // Each canvas animation state change is reported with this overlay as its source.
        AnimationManager.instance.notifyAnimationStateChange(this, acInfo)
    }

    /**
     * 暂停
     */
    fun pause(pos: Int, id: Int) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.pause(id)
    }

    /**
     * 播放接口
     */
    fun play(pos: Int, id: Int) {
        // Plays the whole animation, from progress 0.0 to 1.0.
        play(pos, id, 0.0, 1.0)
    }

    /**
     * 删除指定画布
     */
    fun removeCanvas(pos: Int) {
        val vc = canvas[pos] as ViewCanvas?
        if (vc != null) {
            // The canvas is removed from the overlay before being detached. The map entry is then
            // dropped whether or not a canvas existed.
            vc.removeFromOverlay()
            vc.detachFromOverlay()
        }
        canvas.remove(pos)
    }

    /**
     * 恢复
     */
    fun resume(pos: Int, id: Int) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.resume(id)
    }

    /**
     * 设置动画
     */
    fun setupAnimation(pos: Int, animations: Map<Int, AnimationDescription>) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.setupAnimation(animations)
    }

    /**
     * 动画停止接口
     */
    fun stop(pos: Int, id: Int) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.stop(id)
    }

    /**
     * 刷新数据
     */
    fun updateData(pos: Int, data: JSONObject) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.updateData(data)
    }

    /**
     * 按起止进度播放
     */
    fun play(pos: Int, id: Int, start: Double, end: Double) {
        val vc = canvas[pos] as ViewCanvas?
        vc?.play(id, start, end)
    }
}
