/*
 * Keeps one process-wide set of shared worker threads, created on first request: a thread pool
 * used as TNAsyncTask's executor, and several HandlerThreads whose Loopers callers use to build
 * handlers. Each getter uses double-checked locking on TaskManager.class over volatile fields, so
 * concurrent first calls create a single thread or pool. detory quits the threads, shuts the pool
 * down and clears sInstance, so the next getInstance starts over with new threads.
 */
package com.tencent.taes.util.task;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager{
    /**
     * For example, 4 processors give a core size of 5 and a maximum of 9 threads.
     */
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private final int MAXIMUM_POOL_SIZE = 2 * CPU_COUNT + 1;
    /**
     * In seconds, per the TimeUnit passed to the pool; only threads above the core size time out.
     */
    private final int KEEP_ALIVE = 1;
    /**
     * With a 128-slot queue the pool grows past core size only when the queue is full. Once max
     * threads are busy, or the pool is shut down, a rejected task runs on the submitting thread.
     */
    private final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
    /**
     * Thread names are numbered from 1 for each TaskManager instance.
     */
    private final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            return new Thread(r, "TNAsyncTask #" + threadCount.getAndIncrement());
        }
    };
    private final RejectedExecutionHandler sRejectedHandler = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            r.run();
        }
    };
    private volatile HandlerThread mInitThread;
    private volatile ThreadPoolExecutor mExecutor;
    private volatile HandlerThread mLogicHandlerThread;
    private volatile HandlerThread mTTSHandlerThread;
    private volatile SafeHandlerThread mGeoSDKHandlerThread;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TaskManager sInstance;
	private TaskManager(){
    }
    public static TaskManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * Logs the caller's stack trace. Then, under the class lock, it quits each HandlerThread,
     * whose looper stops without handling messages still queued, and shuts the pool down so queued
     * tasks still run but new ones are rejected. Each field is nulled.
     */
    public void detory() {
    	com.tencent.taes.util.Log.e("TaskManager", "getConfigInfo trace:"+android.util.Log.getStackTraceString(new Throwable()));
        if (sInstance != null) {
            synchronized (TaskManager.class) {
                if (sInstance != null) {
                    if (mLogicHandlerThread != null) {
                        mLogicHandlerThread.quit();
                        mLogicHandlerThread = null;
                    }
                    if (mInitThread != null) {
                        mInitThread.quit();
                        mInitThread = null;
                    }
                    if (mTTSHandlerThread != null) {
                        mTTSHandlerThread.quit();
                        mTTSHandlerThread = null;
                    }
                    if (mGeoSDKHandlerThread != null) {
                        mGeoSDKHandlerThread.quit();
                        mGeoSDKHandlerThread =null;
                    }
                    if (mExecutor != null) {
                        mExecutor.shutdown();
                        mExecutor = null;
                    }
                    // getInstance will build a new manager, but code still holding this object,
                    // such as a task's sDefaultExecutor, keeps the old pool.
                    sInstance = null;
                }
            }
        }
    }

    /**
     * The busy-wait spins the caller until onLooperPrepared runs on the new thread. By then
     * getThreadId() holds the real thread id, which Process.setThreadPriority needs to drop the
     * thread from MAX_PRIORITY to default.
     */
    public Looper getInitLooper() {
        if(mInitThread == null) {
            synchronized (TaskManager.class) {
                if(mInitThread == null || mInitThread.getLooper() == null) {
                    final AtomicBoolean started = new AtomicBoolean(false);
                    mInitThread = new HandlerThread("Init thread") {
                        public void onLooperPrepared() {
                            started.compareAndSet(false, true);
                        }
                    };
                    mInitThread.setPriority(Thread.MAX_PRIORITY);//Set init thread to the highest priority.
                    mInitThread.start();
                    while (!started.get());//Waiting for the Looper of the mInitThread to be prepared.
                    Process.setThreadPriority(mInitThread.getThreadId(), Process.THREAD_PRIORITY_DEFAULT);//Set the priority to default after the Looper is prepared.
                }
            }
        }

        return mInitThread.getLooper();
    }

    /**
     * HandlerThread.getLooper() blocks until the new thread's looper is prepared, so no busy-wait
     * is needed here.
     */
    public Looper getLogicLooper() {
        if(mLogicHandlerThread == null) {
            synchronized (TaskManager.class) {
                if(mLogicHandlerThread == null || mLogicHandlerThread.getLooper() == null) {
                    mLogicHandlerThread = new HandlerThread("logicHandler thread");
                    mLogicHandlerThread.start();
                }
            }
        }
        return mLogicHandlerThread.getLooper();
    }

    /**
     * Created once per manager; after detory the next manager creates a fresh pool.
     */
    public Executor getLogicExecutor() {
        if (mExecutor == null) {
            synchronized (TaskManager.class) {
                if (mExecutor == null) {
                    mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, sRejectedHandler);
                }
            }
        }
        return mExecutor;
    }

    /**
     * Runs at Process.THREAD_PRIORITY_URGENT_AUDIO; getLooper() blocks as in getLogicLooper.
     */
    public Looper getTTSLooper() {
        if(mTTSHandlerThread == null) {
            synchronized (TaskManager.class) {
                if(mTTSHandlerThread == null || mTTSHandlerThread.getLooper() == null) {
                    mTTSHandlerThread = new HandlerThread("TTS Play thread", Process.THREAD_PRIORITY_URGENT_AUDIO);
                    mTTSHandlerThread.start();
                }
            }
        }
        return mTTSHandlerThread.getLooper();
    }

    /**
     * Unlike the other getters, the outer check also tests getLooper(), which returns null for a
     * thread that is no longer alive, so a Geo SDK thread that has ended is replaced on the next
     * call.
     */
    public Looper getGeoSdkLooper() {
        if(mGeoSDKHandlerThread == null || mGeoSDKHandlerThread.getLooper()==null) {
            synchronized (TaskManager.class) {
                if(mGeoSDKHandlerThread == null || mGeoSDKHandlerThread.getLooper()==null) {
                    mGeoSDKHandlerThread = new SafeHandlerThread("Geo SDK thread");
                    mGeoSDKHandlerThread.start();
                }
            }
        }
        return mGeoSDKHandlerThread.getLooper();
    }

    /**
     * Swallows any Throwable escaping the looper, so the thread ends without the exception
     * reaching the uncaught-exception handler; getGeoSdkLooper then starts a replacement.
     */
    public static class SafeHandlerThread extends HandlerThread {
        public SafeHandlerThread(String threadName) {
            super(threadName);
        }

        public void run() {
            try {
                super.run();
            } catch (Throwable e) {
            }
        }

    }
}
