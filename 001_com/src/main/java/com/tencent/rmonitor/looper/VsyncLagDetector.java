/*
 * Turns frame callbacks from FrameManager into lag measurements on the main thread. Each callback
 * closes the window opened by the previous one, reports the elapsed uptime to the base detector,
 * and then opens a new window. Foreground and background events from the activity tracker map to
 * resume and pause, which add and remove the frame callback. Pausing also closes any open window,
 * so the next measurement does not span time spent in the background.
 */
package com.tencent.rmonitor.looper;

import android.os.Looper;
import android.os.SystemClock;

import com.tencent.bugly.common.looper.FrameManager;
import com.tencent.bugly.common.looper.IFrame;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.provider.LooperConfig;
import com.tencent.rmonitor.metrics.looper.ActivityLifecycleListener;
import com.tencent.rmonitor.metrics.looper.LastActivityTracker;

public class VsyncLagDetector extends LagDetectorBase implements IFrame, ActivityLifecycleListener {

    /**
     * Uptime of the frame that opened the current window; 0 means no window is open.
     */
    public long lastFrameTime = 0;
    public final LastActivityTracker frameMonitor = new LastActivityTracker(this);

    public VsyncLagDetector(LooperConfig looperConfig) {
        super(looperConfig);
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public Thread getMonitoredThread() {
        Looper looper = Looper.getMainLooper();
        return looper == null ? null : looper.getThread();
    }

    @Override
    public void doFrame(long l) {
        // The callback's own argument is ignored and timing uses uptime in milliseconds, e.g. a
        // previous frame at 1000 and this one at 1016 ends a 16 ms window and starts the next at
        // 1016.
        long startTime = SystemClock.uptimeMillis();
        finishFrame(startTime);
        lastFrameTime = startTime;
        super.beginDetection(startTime);
    }

    public final void finishFrame(long startTime) {
        // Skipped on the first frame and after pause, so no duration is reported from a stale
        // start time.
        if (lastFrameTime != 0) {
            super.endDetection(startTime, startTime - lastFrameTime);
        }
        lastFrameTime = 0;
    }

    @Override
    public void onForeground() {
        resume();
    }

    @Override
    public void onBackground() {
        pause();
    }

    @Override
    public void start() {
        super.start();
        frameMonitor.register();
        FrameManager.Companion.register(this);
        Logger.INSTANCE.d("VelleVel_lag_vsync", "start");
    }

    @Override
    public void stop() {
        // Unregisters in the reverse order of start; unlike pause, it does not close an open
        // window.
        FrameManager.Companion.unRegister(this);
        frameMonitor.unregister();
        super.stop();
        Logger.INSTANCE.d("VelleVel_lag_vsync", "stop");
    }

    @Override
    public void resume() {
        super.resume();
        FrameManager.Companion.register(this);
        Logger.INSTANCE.d("VelleVel_lag_vsync", "resume");
    }

    @Override
    public void pause() {
        super.pause();
        FrameManager.Companion.unRegister(this);
        finishFrame(SystemClock.uptimeMillis());
        Logger.INSTANCE.d("VelleVel_lag_vsync", "pause");
    }

    @Override
    public void changeLastResumeActivity(String name) {

    }
}
