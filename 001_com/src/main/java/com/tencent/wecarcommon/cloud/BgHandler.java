/*
 * Gives each instance its own HandlerThread so posted work runs off the main thread, one message
 * at a time; the constructor returns only after that thread's looper exists.
 */
package com.tencent.wecarcommon.cloud;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 运行在独立后台线程上的Handler
 */
public class BgHandler extends Handler {

    public BgHandler(String threadName) {
        this(threadName, 1);
    }

    public BgHandler(String threadName, int threadPiority) {
        super(startHandlerThread(threadName, threadPiority).getLooper());
    }

    private static HandlerThread startHandlerThread(String threadName, int threadPiority) {
        final AtomicBoolean startAtomic = new AtomicBoolean(false);
        // The flag is set on the new thread once its looper is prepared, and the spin below holds
        // the constructor until then, so super receives a ready looper.
        HandlerThread thread = new HandlerThread(threadName, threadPiority) {
            @Override
            protected final void onLooperPrepared() {
                startAtomic.compareAndSet(false, true);
            }
        };
        thread.start();

        // 忙等待直到线程的Looper准备就绪
        while (!startAtomic.get()) {
        }

       return thread;
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Any Throwable from a message is printed and swallowed, so one failing task does not end
        // the looper thread.
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 退出后台线程的Looper
     **/
    public void quit() {
        getLooper().quit();
    }

}
