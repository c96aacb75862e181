/*
 * Detects a long idle stretch by sampling activity every 5 s and raising a flag once more than 10
 * minutes pass with no activity. The loop started by the constructor updates lastActiveTime and
 * sets wokeUp under lock, and consumeWakeUp reads and clears that flag under the same lock and
 * restarts the idle clock. Callers feed vehicle speed through setSpeed, which isUserActive
 * combines with TracePalHelper's reading.
 */
package com.tencent.taes.tracereport.trace;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import app.pal.TracePalHelper;

import com.tencent.taes.tracereport.TraceReportLog;
import com.tencent.taes.util.task.LogicHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class WakeUpHelper {

    /**
     * Guards startMonitor, so repeated calls never start a second polling loop.
     */
    public AtomicBoolean started = new AtomicBoolean(false);

    public int sampleCount = 0;
    public float speed = 0.0f;
    public Handler handler = new LogicHandler();
    public boolean screenOn = true;
    public boolean wokeUp = false;
    public final Object lock = new Object();
    /**
     * Starts at construction, so the first flag needs more than 10 minutes without activity
     * counted from then.
     */
    public long lastActiveTime = SystemClock.elapsedRealtime();

    public WakeUpHelper(Context context) {
        startMonitor(context);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void startMonitor(final Context context) {
        TraceReportLog.debug("WakeUpHelper","startMonitor");
        if (!this.started.compareAndSet(false, true)) {
            return;
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean userActive;
                try {
                    userActive = isUserActive();
                } catch (Exception e) {
                    TraceReportLog.debug("WakeUpHelper", "WakeUpHelper run error :"+e.getLocalizedMessage());
                    // This return skips the re-post at the end, so an exception ends polling for
                    // good.
                    return;
                }
                if (userActive) {
                    lastActiveTime = SystemClock.elapsedRealtime();
                }
                synchronized (lock) {
                    // Strictly greater than 600,000 ms. With the last activity at 0 and samples
                    // every 5 s, the flag is set at the first sample after 600 s, and it stays set
                    // until consumeWakeUp clears it.
                    if (!wokeUp && SystemClock.elapsedRealtime() - lastActiveTime > 10*60*1000) {
                        wokeUp = true;
                        TraceReportLog.debug("WakeUpHelper", "isWakeUp true!");
                    }
                }
                if (!screenOn && userActive) {
                    lastActiveTime = SystemClock.elapsedRealtime();
                }
                // screenOn holds this sample's activity result, which the check above compares
                // against on the next tick.
                screenOn = userActive;
                sampleCount++;
                // Logs once every fifth sample, roughly every 25 s.
                if (sampleCount > 4) {
                    sampleCount = 0;
                    TraceReportLog.debug("WakeUpHelper", "mSpeed:" + speed + " mLocalElapsedTime=" + lastActiveTime + ",elapsedRealtime=" + SystemClock.elapsedRealtime());
                }
                handler.postDelayed(this, 5 * 1000);
            }
        }, 5 * 1000);
    }

    public boolean consumeWakeUp() {
        synchronized (lock) {
            if (wokeUp) {
                // Resetting the idle clock means another full 10 minutes without activity must
                // pass before the flag can be set again.
                lastActiveTime = SystemClock.elapsedRealtime();
                wokeUp = false;
                return true;
            }
        }
        return false;
    }

    /**
     * 判断用户是否活跃：车机屏幕点亮或车速大于0.5即视为活跃
     */
    public final boolean isUserActive() {
        boolean isScreenOn = !TracePalHelper.getInstance().isScreenOn();
        boolean isActive = isScreenOn || speed > 0.5;
        TraceReportLog.debug("WakeUpHelper","isScreenOn:" + isScreenOn + " mSpeed > 0.5:" + (speed > 0.5));
        return isActive;
    }
}
