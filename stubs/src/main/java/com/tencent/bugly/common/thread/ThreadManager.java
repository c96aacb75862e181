/**
 * Stand-in for the crash/performance SDK's thread manager: a monitor thread and a dump thread,
 * each a HandlerThread started on first use.
 */
package com.tencent.bugly.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadManager {
    private static HandlerThread sMonitorThread;
    private static HandlerThread sDumpThread;
    private static Handler sMonitorHandler;

    public static synchronized Looper getMonitorThreadLooper() {
        if (sMonitorThread == null) {
            sMonitorThread = new HandlerThread("RMonitor_Monitor");
            sMonitorThread.start();
            sMonitorHandler = new Handler(sMonitorThread.getLooper());
        }
        return sMonitorThread.getLooper();
    }

    public static synchronized Looper getDumpThreadLooper() {
        if (sDumpThread == null) {
            sDumpThread = new HandlerThread("RMonitor_Dump");
            sDumpThread.start();
        }
        return sDumpThread.getLooper();
    }

    public static void runInMonitorThread(Runnable task, long delayMs) {
        getMonitorThreadLooper();
        sMonitorHandler.postDelayed(task, delayMs);
    }

    public static void cancelFromMonitorThread(Runnable task) {
        getMonitorThreadLooper();
        sMonitorHandler.removeCallbacks(task);
    }
}
