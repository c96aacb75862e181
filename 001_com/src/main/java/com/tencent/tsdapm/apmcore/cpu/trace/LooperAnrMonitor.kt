/*
 * checkTask runs on the monitor thread once every CHECK_INTERVAL. A heartbeatTime of 0 means the
 * last heartbeat has run, so checkTask stamps the current time and posts the heartbeat to the main
 * thread, which sets the value back to 0 when it runs. A non-zero value on a later check means the
 * main thread has not yet reached the heartbeat. Once that lasts at least BLOCK_THRESHOLD, the
 * block is reported with the main thread's stack. reported is cleared only when a new heartbeat is
 * sent, so a single block produces one report.
 */
package com.tencent.tsdapm.apmcore.cpu.trace

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.tsdapm.apmcore.common.lifecycle.ActivityInfo
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.data.MainThreadBlockData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter

/**
 * 主线程卡死监控：监控线程定时向主线程投递心跳，超过 BLOCK_THRESHOLD 未被执行即视为卡死，
 * 抓取主线程堆栈上报。
 */
class LooperAnrMonitor : IMonitor {

    companion object {
        private const val TAG = "tsdapm_LooperAnrMonitor"
        private const val CHECK_INTERVAL = 1000L
        private const val BLOCK_THRESHOLD = 5000L
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val monitorHandler = Handler(ThreadManager.getMonitorThreadLooper())

    /**
     * The main thread writes this field and the monitor thread reads it.
     */
    @Volatile
    private var heartbeatTime = 0L
    private var reported = false
    private var started = false

    private val heartbeat = Runnable { heartbeatTime = 0L }

    private val checkTask = object : Runnable {
        override fun run() {
            // A run that is already queued does nothing after stop.
            if (!started) return
            val postTime = heartbeatTime
            // For example, a heartbeat posted at 10,000 ms on a stuck main thread is seen by the
            // checks at 11,000 through 14,000 ms. The check at 15,000 ms gives a blockTime of
            // 5,000, which reports once; later checks skip because reported is set.
            if (postTime == 0L) {
                reported = false
                heartbeatTime = SystemClock.uptimeMillis()
                mainHandler.post(heartbeat)
            } else {
                val blockTime = SystemClock.uptimeMillis() - postTime
                if (blockTime >= BLOCK_THRESHOLD && !reported) {
                    reported = true
                    report(blockTime)
                }
            }
            // The task reschedules itself after every run, whether or not it sent a report.
            monitorHandler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    override fun start() {
        started = true
        monitorHandler.post(checkTask)
    }

    override fun stop() {
        started = false
        monitorHandler.removeCallbacks(checkTask)
        mainHandler.removeCallbacks(heartbeat)
        // Clearing the stamp makes the next start post a fresh heartbeat instead of measuring from
        // an old time.
        heartbeatTime = 0L
    }

    private fun report(blockTime: Long) {
        // The stack is taken at least 5 s into the block and shows where the main thread is at
        // that moment.
        val stackKey = Looper.getMainLooper().thread.stackTrace.joinToString("\n") { it.toString() }
        Logger.i(TAG, "main thread blocked $blockTime ms")
        Reporter.report(
            PerformanceData(
                PerformanceType.MAIN_THREAD_BLOCK,
                MainThreadBlockData(blockTime, ActivityInfo.currentScene, stackKey)
            )
        )
    }
}
