/*
 * Records a screen replay. A singleton manager, switched on or off by the "replay_report" config,
 * creates a ScreenshotRecorder in start() and drives it with a runnable on the dump thread that
 * schedules itself again after each capture. RootViewsSpy reports window root views as they are
 * added or removed. The manager keeps these as weak references under a lock and binds the most
 * recent one to the recorder. App foreground and background events map to resume() and pause(),
 * and each captured bitmap comes back through the recorder callback and goes to ReplayCache on the
 * dump thread. Every public control method first runs init() lazily and returns early when replay
 * is disabled.
 */
package com.tencent.bugly.common.replay

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.tencent.bugly.common.replay.tool.MainLooperHandler
import com.tencent.bugly.common.replay.tool.gracefullyShutdown
import com.tencent.bugly.common.thread.ThreadManager
import com.tencent.bugly.common.utils.ContextUtil
import com.tencent.bugly.proguard.ReplayReportConfig
import com.tencent.bugly.proguard.ScopedLock
import com.tencent.rmonitor.base.config.IssueConfigHelper
import com.tencent.rmonitor.common.lifecycle.IActivityStateCallback
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback
import com.tencent.rmonitor.common.logger.Logger
import pj.ActivityProvider
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

@TargetApi(26)
class BuglyReplayManager private constructor(
    private val options: BuglyReplayOptions
) : IReplay, OnRootViewsChangedListener, IActivityStateCallback {

    /**
     * Set once by init(); the control methods check it so that the first of them to run reads the
     * config and installs the spy.
     */
    private var initialize = false

    /**
     * Stays false when the config is absent or is not a ReplayReportConfig, which turns close,
     * pause, resume, start and stop into logged no-ops.
     */
    private var enableThisTime = false

    private var recorder: ScreenshotRecorder? = null
    private var recorderConfig: ScreenshotRecorderConfig? = null

    /**
     * Makes a second start() a no-op until stop() clears it.
     */
    private val isRecording = AtomicBoolean(false)

    private var rootViewsSpy: RootViewsSpy? = null
    /**
     * Kept in arrival order because the last live entry is the root that gets bound. Weak
     * references let removed windows be collected.
     */
    private val rootViews: MutableList<WeakReference<View>> = mutableListOf()
    private val rootViewsLock = ScopedLock()

    val buglyReplayOptions: BuglyReplayOptions
        get() = options

    val isInitialize: Boolean
        get() = initialize

    private val capturer: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor(
            RecorderExecutorServiceThreadFactory()
        )
    }
    private val mainLooperHandler = MainLooperHandler()
    private val replayCache = ReplayCache(options)

    // Captures a frame and reschedules itself according to the configured frame rate.
    private val periodicRunnable = object : Runnable {
        override fun run() {
            recorder?.capture()
            ThreadManager.runInDumpThread(
                this,
                1000L / (recorderConfig?.frameRate ?: 1)
            )
        }
    }

    private fun init() {
        if (initialize) {
            return
        }
        val config = IssueConfigHelper.getInstance().getConfig("replay_report")
        if (config is ReplayReportConfig) {
            enableThisTime = config.isEnabled()
        }
        LifecycleCallback.register(this)
        // Installs the spy only once, even if init() ran again.
        if (rootViewsSpy == null) {
            rootViewsSpy = RootViewsSpy.install()
        }
        initialize = true
    }

    override fun close() {
        if (!initialize) init()
        if (!enableThisTime) {
            Logger.w(TAG, "close: not enabled")
            return
        }
        // Deregisters first so that no further root changes reach a recorder that is being closed.
        if (rootViewsSpy?.listeners?.contains(this) == true) {
            rootViewsSpy?.listeners?.remove(this)
        }
        stop()
        // The recorder is stopped before the executor is shut down.
        capturer.gracefullyShutdown()
        ThreadManager.cancelFromDumpThread(periodicRunnable)
    }

    override fun onBackground() {
        pause()
    }

    override fun onCreate(activity: Activity) {
    }

    override fun onDestroy(activity: Activity) {
    }

    override fun onForeground() {
        resume()
    }

    override fun onPause(activity: Activity) {
    }

    override fun onPostCreate(activity: Activity) {
    }

    override fun onResume(activity: Activity) {
    }

    /**
     * Runs under rootViewsLock so it cannot interleave with start() or stop() walking the list.
     */
    override fun onRootViewsChanged(root: View, added: Boolean) {
        rootViewsLock.acquire().use {
            if (added) {
                rootViews.add(WeakReference(root))
                recorder?.bind(root)
            } else {
                // Removes every weak reference to this root, then rebinds the newest remaining
                // root. For example, closing a dialog's root makes the activity root underneath it
                // bound again.
                recorder?.unbind(root)
                rootViews.removeAll { it.get() == root }
                rootViews.lastOrNull()?.get()?.let {
                    // Skips rebinding when the newest entry is the very view that was just
                    // removed.
                    if (root != it) {
                        recorder?.bind(it)
                    }
                }
            }
        }
    }

    override fun onStart(activity: Activity) {
    }

    override fun onStop(activity: Activity) {
    }

    override fun pause() {
        if (!initialize) init()
        if (!enableThisTime) {
            Logger.w(TAG, "pause: not enabled")
            return
        }
        recorder?.pause()
        ThreadManager.cancelFromDumpThread(periodicRunnable)
    }

    override fun resume() {
        if (!initialize) init()
        if (!enableThisTime) {
            Logger.w(TAG, "resume: not enabled")
            return
        }
        recorder?.resume()
        // Cancelling first stops two capture chains from running when resume() is called twice in
        // a row. The first capture then comes after 100 ms.
        ThreadManager.cancelFromDumpThread(periodicRunnable)
        ThreadManager.runInDumpThread(periodicRunnable, 100L)
    }

    override fun start() {
        if (!initialize) init()
        if (!enableThisTime) {
            Logger.w(TAG, "start: not enabled")
            return
        }
        // getAndSet returns the previous value, so only the first caller goes on to build a
        // recorder.
        if (isRecording.getAndSet(true)) {
            return
        }

        // A fresh config and recorder are built on each start, so frame rate changes take effect
        // after stop() and start().
        recorderConfig = ScreenshotRecorderConfig.from(
            ContextUtil.getGlobalContext(),
            options
        )
        recorder = ScreenshotRecorder(
            recorderConfig!!,
            options,
            mainLooperHandler,
            Executors.newSingleThreadScheduledExecutor(
                RecorderExecutorServiceThreadFactory()
            ),
            screenshotRecorderCallback
        )
        ThreadManager.cancelFromDumpThread(periodicRunnable)
        ThreadManager.runInDumpThread(periodicRunnable, 100L)

        // Roots still on screen from before a stop() are rebound to the new recorder.
        rootViewsLock.acquire().use {
            // Only the newest root is bound, matching the rule in onRootViewsChanged.
            rootViews.lastOrNull()?.get()?.let {
                recorder?.bind(it)
            }
        }

        // Adds this listener only if it is not already present, so callbacks are not doubled
        // across restarts.
        rootViewsSpy?.listeners?.run {
            if (!contains(this@BuglyReplayManager)) {
                rootViewsSpy?.listeners?.add(this@BuglyReplayManager)
            }
        }
        // A start made while the app is in the background leaves the recorder paused until
        // onForeground() calls resume().
        if (!LifecycleCallback.isCurrentAppOnForeground(ContextUtil.getGlobalContext())) {
            recorder?.pause()
        }
    }

    override fun stop() {
        if (!initialize) init()
        if (!enableThisTime) {
            Logger.w(TAG, "stop: not enabled")
            return
        }
        rootViewsLock.acquire().use {
            // Unbinds each root but keeps the list, so that a later start() can rebind the newest
            // root.
            rootViews.forEach { view ->
                recorder?.unbind(view.get())
            }
        }
        recorder?.close()
        // With the recorder set to null, any periodic run still queued captures nothing.
        recorder = null
        isRecording.set(false)
        ThreadManager.cancelFromDumpThread(periodicRunnable)
    }

    private val screenshotRecorderCallback = object : ScreenshotRecorderCallback {
        override fun onScreenshotRecorded(screenshot: File, frameTimestamp: Long) {
        }

        // Moves the frame work to the dump thread. The bitmap is recycled only after addFrame, and
        // only when the recorder passes shouldRecycle.
        override fun onScreenshotRecorded(bitmap: Bitmap, shouldRecycle: Boolean) {
            ThreadManager.runInDumpThread({
                Logger.v(TAG, "onScreenshotRecorded, w: ${bitmap.width}, h: ${bitmap.height}")
                replayCache.addFrame(
                    bitmap,
                    System.currentTimeMillis(),
                    ActivityProvider.getCurrentScreenName()
                )
                if (shouldRecycle) {
                    bitmap.recycle()
                }
            })
        }
    }

    class RecorderExecutorServiceThreadFactory : ThreadFactory {
        private var cnt = 0

        override fun newThread(r: Runnable): Thread {
            // Names threads in creation order per factory. Daemon threads do not keep the process
            // alive.
            val t = Thread(r, "BuglyWindowRecorder-${cnt++}")
            t.isDaemon = true
            return t
        }
    }

    companion object {
        private const val TAG = "BuglyReplayManager"

        @Volatile
        private var INSTANCE: BuglyReplayManager? = null

        fun getInstance(options: BuglyReplayOptions): BuglyReplayManager {
            // Double-checked locking on a volatile field. Once the instance exists, the options
            // passed in later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BuglyReplayManager(options).also {
                    INSTANCE = it
                }
            }
        }

        /**
         * Returns null until getInstance(options) has been called.
         */
        fun getInstance(): BuglyReplayManager? {
            return INSTANCE
        }
    }
}
