/*
 * Detects whether the thread behind a Handler's looper stops processing messages, and keeps stack
 * samples of that thread. start() marks the watchdog busy, records the uptime and posts itself to
 * the handler. When the looper reaches it, run() marks it idle again and restores the default
 * timeout. While the post is still pending, getState and isTimedOut compare the elapsed uptime
 * with the timeout, so a looper stuck for longer than the timeout reads as blocked.
 * captureStackTrace adds timestamped stack samples to a bounded shared list, and getRecentSamples
 * hands each sample out at most once.
 */
package com.tencent.bugly.proguard;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rmonitor.base.thread.suspend.ThreadSuspend;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ThreadWatchdog implements Runnable
{
    public static final int MAX_SAMPLES = 32;
    public static final int STATE_BLOCKED = 3;
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 1;
    /**
     * run() and resetTimeout restore this value after setTimeout has changed timeout.
     */
    public final long defaultTimeout;
    public final Handler handler;
    public boolean idle;
    public final String name;
    public final List<ThreadStackSample> samples;
    public long startTime;
    public long timeout;
    
    public ThreadWatchdog(final Handler handler, final String name, final long timeout) {
        this.samples = new LinkedList<ThreadStackSample>();
        this.handler = handler;
        this.name = name;
        this.timeout = timeout;
        this.defaultTimeout = timeout;
        this.idle = true;
    }
    
    /**
     * The capture cost and the thread name are stored with the sample. An empty stack or a
     * SecurityException still produces a sample, which then carries a note instead of frames.
     */
    public void captureStackTrace() {
        final StringBuilder sb = new StringBuilder(1024);
        final long nanoTime = System.nanoTime();
        Label_0117: {
            try {
                // The thread is suspended while its stack is read.
                final long suspendHandle = ThreadSuspend.getInstance().suspendThread(this.getThread());
                final StackTraceElement[] stackTrace = this.getThread().getStackTrace();
                ThreadSuspend.getInstance().resumeThread(suspendHandle);
                if (stackTrace.length == 0) {
                    sb.append("Thread does not have stack trace.\n");
                    break Label_0117;
                }
                for (int length = stackTrace.length, i = 0; i < length; ++i) {
                    sb.append(stackTrace[i]);
                    sb.append("\n");
                }
            }
            catch (SecurityException ex) {
                sb.append("getStackTrace() encountered:\n");
                sb.append(ex.getMessage());
                sb.append("\n");
                ErrorLogger.logThrowable(ex);
            }
        }
        final long nanoTime2 = System.nanoTime();
        final ThreadStackSample threadStackSample = new ThreadStackSample(sb.toString(), System.currentTimeMillis());
        threadStackSample.costNanos = nanoTime2 - nanoTime;
        threadStackSample.setThreadName(this.getThread().getName());
        while (true) {
            synchronized (this.samples) {
                // The oldest samples are dropped first, so the list never holds more than 32
                // entries, matching MAX_SAMPLES.
                while (this.samples.size() >= 32) {
                    this.samples.remove(0);
                }
                this.samples.add(threadStackSample);
            }
            break;
        }
    }
    
    public long getElapsedTime() {
        return SystemClock.uptimeMillis() - this.startTime;
    }
    
    public Handler getHandler() {
        return this.handler;
    }
    
    public Looper getLooper() {
        return this.handler.getLooper();
    }
    
    public String getName() {
        return this.name;
    }
    
    /**
     * Sample timestamps use wall-clock milliseconds, so n is a window in milliseconds back from
     * now. Each returned sample is flagged as reported and skipped by later calls, even if it is
     * still inside the window.
     */
    public List<ThreadStackSample> getRecentSamples(final long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        while (true) {
            synchronized (this.samples) {
                final ArrayList<ThreadStackSample> list = new ArrayList<ThreadStackSample>(this.samples.size());
                for (int i = 0; i < this.samples.size(); ++i) {
                    final ThreadStackSample threadStackSample = this.samples.get(i);
                    if (!threadStackSample.isReported()) {
                        if (currentTimeMillis - threadStackSample.getTimestamp() < n) {
                            list.add(threadStackSample);
                            threadStackSample.setReported(true);
                        }
                    }
                }
                return list;
            }
        }
    }
    
    /**
     * Returns the literals that match STATE_IDLE, STATE_WAITING and STATE_BLOCKED. With a timeout
     * of 5000 and a start at uptime 10000, the state is 1 at 12000 and 3 from 15000 on.
     */
    public int getState() {
        if (this.idle) {
            return 0;
        }
        if (SystemClock.uptimeMillis() - this.startTime < this.timeout) {
            return 1;
        }
        return 3;
    }
    
    public Thread getThread() {
        return this.handler.getLooper().getThread();
    }
    
    public boolean isTimedOut() {
        return !this.idle && SystemClock.uptimeMillis() >= this.startTime + this.timeout;
    }
    
    public void resetTimeout() {
        this.timeout = this.defaultTimeout;
    }
    
    @Override
    public void run() {
        this.idle = true;
        this.resetTimeout();
    }
    
    public void setTimeout(final long timeout) {
        this.timeout = timeout;
    }
    
    /**
     * A second start() before the posted runnable has run is ignored, so startTime keeps measuring
     * from the first call.
     */
    public void start() {
        if (!this.idle) {
            return;
        }
        this.idle = false;
        this.startTime = SystemClock.uptimeMillis();
        this.handler.post((Runnable)this);
    }
}
