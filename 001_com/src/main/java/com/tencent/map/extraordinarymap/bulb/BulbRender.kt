/*
 * Runs a native rendering engine on a Surface from the main thread. Construction posts engine
 * creation to the main looper and then starts a Choreographer frame loop. Each frame draws with
 * the engine handle and re-posts itself, and release posts a teardown that zeroes the handle.
 */
package com.tencent.map.extraordinarymap.bulb

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.Surface

class BulbRender constructor(
        surface: Surface,
        width: Int,
        height: Int,
        val observer: Long
) {
    private val handler: Handler
    private var engineHandle: Long = 0

    init {
        handler = Handler(Looper.getMainLooper())
        handler.post {
            engineHandle = initBulbEngine(surface, width, height, observer)
            Choreographer.getInstance().postFrameCallback { onFrame(it) }
        }
    }

    /**
     * duration is the Choreographer frame time in nanoseconds.
     */
    private fun onFrame(duration: Long) {
        // A zero handle ends the loop: the handle is zero before the posted init runs and after
        // release.
        if (engineHandle != 0L) {
            draw(engineHandle, duration)
            Choreographer.getInstance().postFrameCallback { onFrame(it) }
        }
    }

    fun release() {
        handler.post {
            release(engineHandle, observer)
            engineHandle = 0
        }
    }

    private external fun initBulbEngine(surface: Surface, width: Int, height: Int, observer: Long): Long
    private external fun draw(handle: Long, duration: Long)
    private external fun release(handle: Long, observer: Long)
}
