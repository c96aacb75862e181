/*
 * Two shared executors, created when the class loads and sized from the processor count.
 */
package com.tencent.wecarspeech.speechengine.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount+1;
    public static final int maxPoolSize = cpuCount*2+1;
    public static ThreadPoolExecutor boundedPool;
    public static ExecutorService cachedPool;
    static {
        // The LinkedBlockingQueue is unbounded, so tasks queue up rather than start extra threads.
        // The pool stays at corePoolSize threads. With 4 processors that gives core 5 and max 9,
        // but at most 5 threads.
        boundedPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS
                , new LinkedBlockingQueue<Runnable>());
        Executors.newSingleThreadScheduledExecutor();
        // A SynchronousQueue holds no tasks, so each execute either hands off to an idle thread or
        // starts a new one. Up to maxPoolSize threads are core threads and stay alive, which is 9
        // with 4 processors. Threads beyond that end after 60 s idle.
        cachedPool = new ThreadPoolExecutor(maxPoolSize, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public static void executeCached(Runnable runnable) {
        cachedPool.execute(runnable);
    }

    public static void executeBounded(Runnable r) {
        boundedPool.execute(r);
    }

}
