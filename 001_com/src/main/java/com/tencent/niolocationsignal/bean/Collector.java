/*
 * Abstract base for collectors that turn SomeIpData into results and hand non-null ones to
 * LocManager. The constructor starts a HandlerThread and posts a never-ending loop on it. The loop
 * takes each item queued by addSomeIpData, calls collectData(SomeIpData) and adds any non-null
 * result to LocManager. WorkHandler is a polling alternative: it calls collectData() every
 * mInterval milliseconds, and stop() pauses it when one exists.
 */
package com.tencent.niolocationsignal.bean;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.niolocationsignal.LocManager;
import com.tencent.niolocationsignal.TLog;
import com.tencent.niolocationsignal.sa.SomeIpData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public abstract class Collector<T> {
    private static final String TAG = "ThreadHandlerManager";
    private static final String THREAD_NAME = "SensorCollectorThread";
    private static final boolean IS_CYCLE_MODE = false;
    /**
     * Delay in milliseconds between WorkHandler polls, 50 by default.
     */
    private long mInterval = 50L;
    private WorkHandler workHandler;
    /**
     * LinkedBlockingDeque with default capacity Integer.MAX_VALUE, so add effectively never fails
     * and take blocks while the queue is empty.
     */
    private BlockingQueue<SomeIpData> mLocQueue = new LinkedBlockingDeque<>();
    private Handler mDataParseThread;
    private HandlerThread mWorkThread = new HandlerThread(THREAD_NAME);

    public Collector() {
        mWorkThread.start();
        mDataParseThread = new Handler(mWorkThread.getLooper());
        // The posted runnable never returns, so this thread is dedicated to draining mLocQueue.
        mDataParseThread.post(new Runnable() {
            @Override
            public void run() {

                TLog.d(TAG, "Collector start");
                SomeIpData locTask;
                while (true) {
                    try {
                        locTask = mLocQueue.take();
                        T data = collectData(locTask);
                        if(data != null){
                            LocManager.getInstance().add(data);

                        }
                    } catch (InterruptedException e) {
                        TLog.e(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    public void addSomeIpData(SomeIpData locData) {
        // Null items are dropped here because a LinkedBlockingDeque rejects null.
        if (locData != null) {
            mLocQueue.add(locData);
        }
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void stop() {
        if (workHandler != null) {
            workHandler.pause();
        }
    }

    public class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 is the poll tick: each handled tick collects once and then re-arms itself
            // with mInterval as the delay.
            if (msg.what == 0) {
                T data = collectData();
                if(data != null){
                    LocManager.getInstance().add(data);
                }
                resume(mInterval);
            }
        }

        public void pause() {
            // Passing null removes every pending message and callback, which breaks the
            // self-rearming cycle until resume is called.
            removeCallbacksAndMessages(null);
        }

        public void resume(long delay) {
            // The hasMessages check keeps at most one pending tick, so repeated resume calls do
            // not speed up polling.
            if (!hasMessages(0)) {
                sendEmptyMessageDelayed(0, delay);
            }
        }
    }

    /**
     * The method-level <T> shadows the class's T, so each implementation chooses its own return
     * type.
     */
    public abstract <T> T collectData(SomeIpData commuteFlag);

    public abstract <T> T collectData();
}
