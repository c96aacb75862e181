/*
 * Thread that drains a blocking queue of LocInfo and hands each one to an IDelivery. postLoc runs
 * on this thread, so a slow delivery holds back later items.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.niolocationsignal.TLog;

import java.util.concurrent.BlockingQueue;

public class LocDispatcher extends Thread {
    private static final String TAG = "LocDispatcher";

    private BlockingQueue<LocInfo> mQueue;
    private IDelivery mDelivery;

    public LocDispatcher(BlockingQueue<LocInfo> queue, IDelivery delivery) {
        mQueue = queue;
        mDelivery = delivery;
    }

    @Override
    public void run() {
        TLog.d(TAG, "LocDispatcher start");
        Object locData;
        // The loop never exits. An interrupt is logged and the thread goes back to waiting on
        // take.
        while (true) {
            try {
                locData = mQueue.take();
                if (locData instanceof LocInfo) {
                    LocInfo data = (LocInfo) locData;
                    mDelivery.postLoc(data);
                }

            } catch (InterruptedException e) {
                TLog.e(TAG, e.getMessage());
            }
        }
    }
}
