/*
 * Holds one inflated view tree per canvas position and routes animation commands to views in it by
 * their uniqueId. attachToOverlay records the native handles, then either reports readiness at
 * once when a tree exists or asks the inflater for one and reports readiness when it arrives.
 * detachFromOverlay clears the handles but keeps the tree, while removeFromOverlay drops the tree.
 * play, pause, resume and stop act only on ExAnimView matches and then report a state code to the
 * animate listener.
 */
package com.tencent.map.extraordinarymap.overlay.canvas

import android.view.View
import android.view.ViewGroup
import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription
import com.tencent.map.extraordinarymap.overlay.inflator.Inflater
import com.tencent.map.extraordinarymap.overlay.widget.ExAnimView
import com.tencent.map.extraordinarymap.overlay.widget.ExMutableView
import com.tencent.map.extraordinarymap.overlay.widget.ExView
import org.json.JSONObject

/**
 * 承载Android View的画布: Inflater创建的View树挂在画布上，子View按uniqueId查找，动画View由画布驱动，
 * 动画状态经OnViewAnimateListener通知外部；点击由地图侧命中后经canvasClickListener透传。
 * @param pos 画布位置 0为主画布 1为左侧画布 2为上方画布 3为右侧画布 4为下方画布
 */
class ViewCanvas(
    private val pos: Int,
    private val inflater: Inflater,
    canvasReadyListener: OnCanvasReadyListener,
    private val canvasClickListener: OnCanvasClickListener,
    private val viewAnimateListener: OnViewAnimateListener
) : BaseCanvas(pos, canvasReadyListener) {

    interface OnCanvasClickListener {
        fun onCanvasClick(view: ExView, pos: Int, type: Int)
    }

    interface OnViewAnimateListener {
        fun onViewAnimate(acInfo: AnimCanvasInfo)
    }

    /**
     * state is one of the STATE_* codes below, type one of the TYPE_* codes; AnimationManager reads
     * them with the same values.
     */
    data class AnimCanvasInfo(val pos: Int, val id: Int, val state: Int, val type: Int)

    /**
     * Both handles are zero while the canvas is detached, and the inflate callback reads
     * overlayHandle against zero to tell.
     */
    private var mapHandle: Long = 0
    private var overlayHandle: Long = 0
    private var rootView: View? = null

    val exitAnimateName: String
        get() = inflater.exitAnimate

    /** Only DSL inflaters carry data. */
    val data: JSONObject?
        get() = (inflater as? Inflater.Dsl)?.data

    internal fun attachToOverlay(mapHandle: Long, overlayHandle: Long) {
        this.mapHandle = mapHandle
        this.overlayHandle = overlayHandle
        // A tree kept from an earlier attach is reused, so reattaching reports readiness without
        // inflating again.
        if (rootView != null) {
            canvasReadyListener.onCanvasReady(pos)
            return
        }
        inflater.createView(false) { view ->
            // A view that arrives after the canvas was detached is dropped.
            if (view == null || this.overlayHandle == 0L) {
                return@createView
            }
            rootView = view
            canvasReadyListener.onCanvasReady(pos)
        }
    }

    /**
     * rootView is left in place for a later reattach; an inflation still pending when this runs is
     * discarded because overlayHandle is now zero.
     */
    internal fun detachFromOverlay() {
        mapHandle = 0
        overlayHandle = 0
    }

    internal fun removeFromOverlay() {
        rootView = null
    }

    fun findViewById(id: Int): View? {
        return rootView?.let { find(it, id) }
    }

    /**
     * Preorder depth-first search: a node is checked before its children and the first match in
     * child order wins, so with duplicate ids the earliest in tree order is returned; a null
     * uniqueId never equals id.
     */
    private fun find(view: View, id: Int): View? {
        if (view is ExView && view.uniqueId == id) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), id)?.let { return it }
            }
        }
        return null
    }

    fun invalidate() {
        rootView?.invalidate()
    }

    /**
     * With a non-DSL inflater the data is ignored without error.
     */
    fun updateData(data: JSONObject) {
        (inflater as? Inflater.Dsl)?.updateData(data)
    }

    /**
     * Hands each description to the mutable view with that id.
     */
    fun setupAnimation(animations: Map<Int, AnimationDescription>) {
        for ((id, desc) in animations) {
            (findViewById(id) as? ExMutableView)?.setAnimationDescription(desc)
        }
    }

    fun isPlaying(id: Int): Boolean {
        return (findViewById(id) as? ExAnimView)?.isPlaying() ?: false
    }

    /**
     * When no animatable view has this id nothing is notified, so listeners only hear of commands
     * that reached a view.
     */
    fun play(id: Int, start: Double, end: Double) {
        val view = findViewById(id) as? ExAnimView ?: return
        view.play(start, end)
        notifyAnimate(id, STATE_START)
    }

    fun pause(id: Int) {
        val view = findViewById(id) as? ExAnimView ?: return
        view.pause()
        notifyAnimate(id, STATE_PAUSE)
    }

    fun resume(id: Int) {
        val view = findViewById(id) as? ExAnimView ?: return
        view.resume()
        notifyAnimate(id, STATE_RESUME)
    }

    fun stop(id: Int) {
        val view = findViewById(id) as? ExAnimView ?: return
        view.stop()
        notifyAnimate(id, STATE_STOP)
    }

    /**
     * Each notification carries TYPE_PAG, the only type this canvas reports.
     */
    private fun notifyAnimate(id: Int, state: Int) {
        viewAnimateListener.onViewAnimate(AnimCanvasInfo(pos, id, state, TYPE_PAG))
    }

    companion object {
        const val TYPE_PAG = 0
        const val STATE_START = 1
        const val STATE_PAUSE = 2
        const val STATE_RESUME = 3
        const val STATE_STOP = 4
    }
}
