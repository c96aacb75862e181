/*
 * Base worker thread that runs onThreadStart, then repeats runOnce until running is cleared, then
 * runs onThreadExit, all on the worker thread. Pausing uses this object's monitor: waitIfPaused
 * waits on it, and resumeWork and quitAndWait notify it. After a runOnce that returns true,
 * sleepMillis chooses between no delay, a fixed sleep or a pause. After a false result the loop
 * runs again at once.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

/**
 * 线程父类
 *
 */
public abstract class TXThread extends Thread {

    public volatile boolean running = true;

    public volatile boolean paused = false;

    public volatile boolean exited = false;//循环是否已结束

    public volatile int sleepMillis = 0;

    public TXThread(String name) {

        setName(name);
    }

    public void setSleepMillis(int millis) {

        sleepMillis = millis;//小于0时每次执行后暂停
    }


    public void quitAndWait(long timeoutMs) {
        running = false;
        // The interrupt breaks a pending sleep and notifyAll wakes a paused wait, so the loop sees
        // running is false promptly.
        interrupt();
        synchronized (this) {
            notifyAll();
        }
        // A thread joining itself would never return, so a call from the worker only signals and
        // then returns.
        if (currentThread() == this) {
            TXLogUtil.f("[TXThread] quitAndWait called from self thread, fallback to async quit. name=" + getName());
            return;
        }
        try {
            if (timeoutMs > 0) {
                join(timeoutMs);
                if (isAlive()) {
                    TXLogUtil.f("[TXThread] quitAndWait timeout after " + timeoutMs + "ms, thread still alive. name=" + getName());
                }
            } else {
                // A non-positive timeout waits without limit.
                join();
            }
        } catch (InterruptedException e) {
            // Restores the caller's interrupt flag before logging.
            currentThread().interrupt();
            TXLogUtil.f("[TXThread] quitAndWait interrupted. name=" + getName());
        }
    }

    public abstract void onThreadExit();

    public void resumeWork() {

        paused = false;//去掉暂停标识
        synchronized (this) {//唤醒等待线程
            notifyAll();
        }
    }

    public abstract boolean runOnce();

    public void waitIfPaused() {

        try {//线程暂停处理
            synchronized (this) {
                if (paused) {//暂停
                    // Waits once, without a loop; any wakeup or exception returns to run, which
                    // rechecks running and paused.
                    wait();//等待
                }
            }
        } catch (Exception ex) {

        }
    }

    public abstract void onThreadStart();

    @Override
    public void run() {
        synchronized (this) {
            exited = false;
        }
        onThreadStart();
        while (running) {
            if (paused) {
                waitIfPaused();
            } else if (runOnce()) {
                if (sleepMillis > 0) {
                    try {
                        Thread.sleep(sleepMillis);
                    } catch (Exception e) {
                        TXLogUtil.f("[TXThread] Failed to sleep!");
                    }
                } else if (sleepMillis < 0) {
                    paused = true;//暂停线程
                    waitIfPaused();
                }
            }
        }
        synchronized (this) {
            exited = true;
        }
        onThreadExit();

    }
}
