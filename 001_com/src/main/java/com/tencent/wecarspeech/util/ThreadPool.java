/*
 * Runs work off the caller's thread in three ways. A cached pool takes ordinary tasks. One
 * max-priority thread runs high-priority tasks one at a time in submission order. A lazily started
 * background-priority HandlerThread runs delayed low-priority tasks.
 */
package com.tencent.wecarspeech.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：普通任务、高优先级任务和延迟执行的低优先级任务
 */
public class ThreadPool {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    /**
     * Being single-threaded, this executor never runs two high-priority tasks at once.
     */
    private static final ExecutorService sHighExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "speech-high");
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    });
    private static Handler sLowHandler;

    public static void execute(Runnable r) {
        sExecutor.execute(r);
    }

    public static void runHighPriorityTask(Runnable r) {
        sHighExecutor.execute(r);
    }

    /**
     * synchronized so that concurrent first calls start only one HandlerThread. That thread then
     * stays alive and serves every later delayed task.
     */
    public static synchronized void runLowTaskDelay(Runnable r, long delayMillis) {
        if (sLowHandler == null) {
            HandlerThread thread = new HandlerThread("speech-low", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            sLowHandler = new Handler(thread.getLooper());
        }
        sLowHandler.postDelayed(r, delayMillis);
    }
}
