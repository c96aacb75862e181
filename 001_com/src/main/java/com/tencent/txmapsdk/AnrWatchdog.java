/*
 * A background thread that wakes once per interval and calls the overridable OnMonitor hook, while
 * other threads can pause, resume or stop it. The run loop and the control methods share mRunning
 * and mPaused under one lock. Its condition serves both as the timed wait between ticks and as the
 * open-ended wait while paused. Stop ends the loop by clearing mRunning, signalling the condition
 * and interrupting the thread.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXToolJni;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AnrWatchdog extends Thread {
    protected String mName = "";
    protected int mIntervalMS = 1000; //监测间隔，单位毫秒
    protected int mThresholdMS = 1000;
    protected volatile boolean mRunning = true;
    protected volatile boolean mPaused = false;

    protected final Lock mLock = new ReentrantLock();
    protected final Condition mCondition = mLock.newCondition();

    protected TXToolJni mJni;
    protected boolean mANRReported = false;

    public AnrWatchdog(String name, int interval, int threshold){
        super(name);
        this.mName = name;
        this.mIntervalMS = interval;
        this.mThresholdMS = threshold;
        mJni = new TXToolJni();
    }

    /**
     * The flag is set only while still running, so a Pause after Stop leaves mPaused false;
     * OnPause is called either way.
     */
    public void Pause() {
        if (mPaused) {
            return;
        }
        mLock.lock();
        try {
            if (mRunning) {
                mPaused = true;
            }
        } finally {
            mLock.unlock();
        }
        OnPause();
    }

    public void Resume() {
        mLock.lock();
        try {
            mPaused = false;
            mCondition.signalAll();
        } finally {
            mLock.unlock();
        }
        OnResume();
    }

    /**
     * A second Stop returns early, so the interrupt happens at most once; clearing mPaused and
     * signalling wakes a loop blocked in either wait.
     */
    public void Stop() {
        mLock.lock();
        try {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            mPaused = false;
            mCondition.signalAll();
        } finally {
            mLock.unlock();
        }
        this.interrupt();
    }

    @Override
    public void run() {
        // Appending the thread id keeps thread names distinct when several watchdogs share one
        // name.
        setName(mName + getId());
        while (mRunning) {
            mLock.lock();
            try {
                while (mPaused && mRunning) {
                    mCondition.await();
                }
                if (mRunning) {
                    // A Resume or Stop signal ends this wait early, so OnMonitor can run sooner
                    // than one interval after a Resume.
                    mCondition.await(mIntervalMS, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                TXLogUtil.logWarn(mName + " was interrupted, stopping.");
                this.interrupt();
                mRunning = false;
            } finally {
                mLock.unlock();
            }
            // This check runs outside the lock, so a Pause that arrives during the timed wait
            // skips this tick's OnMonitor.
            if (mRunning && !mPaused) {
                // 执行监测回调
                OnMonitor();
            }
        }
        TXLogUtil.logWarn(mName + " Thread run finish");
    }

    public void OnMonitor(){}
    public void OnPause(){}
    public void OnResume(){}
}
