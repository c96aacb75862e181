/*
 * Measures frame rate by registering as a Choreographer frame callback that re-posts itself on
 * every frame, counting frames and tracking one-second windows. start and stop switch to the main
 * thread through ThreadManager and then toggle the ActivitySwitchMonitor together with the
 * foreground and background handlers. A scene change or going to the background calls report,
 * which computes the average and worst-window fps, sends them through Reporter and clears the
 * counters. The running flag ties it together: doFrame ignores frames while it is false, and
 * onForeground uses it to avoid posting a second callback.
 */
package com.tencent.tsdapm.apmcore.cpu.frame

import android.view.Choreographer
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.data.FrameRateData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter

/**
 * 帧率监控：前台时通过 Choreographer 统计当前页面的帧率，页面切换或退到后台时上报。
 * fps1 为页面停留期间的平均帧率，fps2 为其中最差一秒的帧率。
 */
class DropFrameMonitor : IMonitor, ActivitySwitch, Choreographer.FrameCallback {

    companion object {
        private const val TAG = "tsdapm_DropFrameMonitor"
        private const val ONE_SECOND_NANOS = 1_000_000_000L
    }

    private val activitySwitchMonitor = ActivitySwitchMonitor(this)
    private var running = false
    private var scene: String? = null
    private var firstFrameNanos = 0L
    private var lastFrameNanos = 0L
    private var frameCount = 0
    private var windowStartNanos = 0L
    private var windowFrames = 0
    private var minFps = Float.MAX_VALUE

    override fun start() {
        ThreadManager.runInMainThread(Runnable {
            activitySwitchMonitor.start()
            onForeground()
        })
    }

    override fun stop() {
        ThreadManager.runInMainThread(Runnable {
            activitySwitchMonitor.stop()
            onBackground()
        })
    }

    override fun onForeground() {
        // Without this guard, a repeated onForeground would reset the counters of a running
        // measurement and queue a second callback.
        if (running) return
        running = true
        reset()
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun onBackground() {
        // Reporting happens before running is cleared and the callback is removed, so the frames
        // already counted for the current scene are sent.
        report()
        running = false
        Choreographer.getInstance().removeFrameCallback(this)
    }

    override fun changeLastResumeActivity(lastResumeActivity: String?) {
        // Resuming the same activity again does not split its statistics into two reports.
        if (scene == lastResumeActivity) return
        report()
        scene = lastResumeActivity
        reset()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (!running) return
        // The first frame after reset starts both the whole-stay span and the first one-second
        // window.
        if (frameCount == 0) {
            firstFrameNanos = frameTimeNanos
            windowStartNanos = frameTimeNanos
        }
        frameCount++
        windowFrames++
        lastFrameNanos = frameTimeNanos
        // A window closes on the first frame at least one second after it started. For example, 58
        // frames in a window that closes at 1.16 s give 58 / 1.16 = 50 fps.
        if (frameTimeNanos - windowStartNanos >= ONE_SECOND_NANOS) {
            val fps = windowFrames * ONE_SECOND_NANOS.toFloat() / (frameTimeNanos - windowStartNanos)
            minFps = minOf(minFps, fps)
            windowStartNanos = frameTimeNanos
            windowFrames = 0
        }
        // A frame callback fires only once, so it has to be posted again to receive the next
        // frame.
        Choreographer.getInstance().postFrameCallback(this)
    }

    /**
     * Timestamps are not cleared here; the next doFrame overwrites them because frameCount is back
     * to 0.
     */
    private fun reset() {
        frameCount = 0
        windowFrames = 0
        minFps = Float.MAX_VALUE
    }

    private fun report() {
        val duration = lastFrameNanos - firstFrameNanos
        // 不足一秒的页面停留不上报
        if (frameCount < 2 || duration < ONE_SECOND_NANOS) return
        // Counts intervals rather than frames over the first-to-last span; for example, 121 frames
        // spanning 2 s give 120 / 2 = 60 fps.
        val averageFps = (frameCount - 1) * ONE_SECOND_NANOS.toFloat() / duration
        // If no one-second window has closed, minFps is still the sentinel, so the worst value
        // falls back to the average.
        val worstFps = if (minFps == Float.MAX_VALUE) averageFps else minFps
        Logger.d(TAG, "scene: $scene, fps: $averageFps, worst: $worstFps")
        Reporter.report(PerformanceData(PerformanceType.FRAME_RATE, FrameRateData(averageFps, worstFps)))
        // Clearing after a successful report keeps the same frames from being reported again by
        // the next trigger.
        reset()
    }
}
