package com.tencent.txmapsdk;

import android.os.Process;

/**
 * Frame loop on its own thread: renderFrame() runs about every 16 ms, or, while idle, only when woken.
 * renderFrame() returns true when it wants the next frame at once.
 */
public abstract class LooperThread implements Runnable {
    public static final long FRAME_INTERVAL_MS = 16;

    public volatile boolean idle = false;
    private final Object lock = new Object();
    private boolean woken = false;
    private volatile boolean finished = false;
    private int looperPriority = Process.THREAD_PRIORITY_DEFAULT;
    private final Thread thread;

    public LooperThread(String name) {
        thread = new Thread(this, name);
    }

    public void start() {
        thread.start();
    }

    public void setLooperPriority(int priority) {
        looperPriority = priority;
    }

    public abstract boolean renderFrame();

    public void onThreadStart() {
    }

    public void onThreadQuit() {
    }

    public void wakeUp() {
        synchronized (lock) {
            woken = true;
            lock.notifyAll();
        }
    }

    /**
     * Ends the loop after the current frame; onThreadQuit() then runs on this thread.
     */
    public void finish() {
        finished = true;
        wakeUp();
    }

    @Override
    public void run() {
        Process.setThreadPriority(looperPriority);
        onThreadStart();
        try {
            while (!finished) {
                if (renderFrame()) {
                    continue;
                }
                synchronized (lock) {
                    if (!woken && !finished) {
                        if (idle) {
                            lock.wait();
                        } else {
                            lock.wait(FRAME_INTERVAL_MS);
                        }
                    }
                    woken = false;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            onThreadQuit();
        }
    }
}
