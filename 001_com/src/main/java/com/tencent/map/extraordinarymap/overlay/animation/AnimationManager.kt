/*
 * Keeps one shared set of animation state listeners behind a read-write lock. It passes each state
 * change to those listeners, then turns a high-frame-rate scene on or off for the affected canvas.
 * Listeners are added and removed under the write lock. Each change is keyed by the overlay, the
 * canvas position and the canvas id together. START or RESUME sets the high-fps scene for that
 * key, and PAUSE or STOP resets it.
 */
package com.tencent.map.extraordinarymap.overlay.animation

import com.tencent.map.extraordinarymap.overlay.CustomViewOverlay
import com.tencent.map.extraordinarymap.overlay.canvas.ViewCanvas
import com.tencent.map.extraordinarymap.utils.HwFpsController
import java.util.concurrent.locks.ReentrantReadWriteLock

class AnimationManager {
    private val lock = ReentrantReadWriteLock()

    /**
     * A set, so adding the same listener twice keeps one entry and it is called once per change.
     */
    private val listeners = mutableSetOf<AnimationStateListener>()

    companion object {
        @JvmStatic
        val instance: AnimationManager
            get() = Holder.INSTANCE

        const val TYPE_PAG = 0
        const val TYPE_PROPERTY = 1

        const val STATE_START = 1
        const val STATE_PAUSE = 2
        const val STATE_RESUME = 3
        const val STATE_STOP = 4
        const val STATE_PREPARE = 5

        const val TAG = "AnimationManager"
    }

    object Holder {
        val INSTANCE = AnimationManager()
    }


    fun addAnimationStateListener(listener: AnimationStateListener) {
        lock.writeLock().lock()
        listeners.add(listener)
        lock.writeLock().unlock()
    }

    internal fun notifyAnimationStateChange(
        overlay: CustomViewOverlay,
        acInfo: ViewCanvas.AnimCanvasInfo
    ) {
        // Listeners run on a copy taken under the read lock, so a listener may add or remove
        // listeners here; the read lock is not held while listeners run.
        lock.readLock().lock()
        val snapshot = try { listeners.toList() } finally { lock.readLock().unlock() }
        snapshot.forEach { it.onAnimationStateChange(overlay, acInfo) }
        val key = "${overlay}_${acInfo.pos}_${acInfo.id}"
        // STATE_PREPARE, and any state value not listed here, leaves the fps scene unchanged.
        when (acInfo.state) {
            STATE_PAUSE, STATE_STOP -> {
                HwFpsController.resetFpsScene(key)
            }
            STATE_START, STATE_RESUME -> {
                HwFpsController.setHighFpsScene(key)
            }
        }
    }

    fun removeAnimationStateListener(listener: AnimationStateListener) {
        lock.writeLock().lock()
        listeners.remove(listener)
        lock.writeLock().unlock()
    }

    fun interface AnimationStateListener {
        fun onAnimationStateChange(
            overlay: CustomViewOverlay,
            acInfo: ViewCanvas.AnimCanvasInfo
        )
    }
}
