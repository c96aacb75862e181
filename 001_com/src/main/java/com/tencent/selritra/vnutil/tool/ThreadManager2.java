/*
 * Process-wide thread routing over the main thread, one lazily created DOM HandlerThread, one more
 * lazily started handler thread, and two executors. getInstance builds the singleton, whose
 * constructor creates a fixed task pool sized to the CPU count and a growing IO pool, both naming
 * threads from a shared counter. setTaskExecutor and setIoExecutor replace those pools and shut
 * down only the ones this class built. callOnThread blocks the caller until a Callable finishes on
 * the main or DOM looper, running it inline when already there. Executor and handler fields are
 * static, so all instances share them.
 */
package com.tencent.selritra.vnutil.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import trace.TraceSection;

public class ThreadManager2 {

    public static final Handler mainHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Reset to 1 on each constructor run and shared by both thread factories, so task and IO
     * thread numbers never repeat while it lives, e.g. Task-Thread-1 then IO-Thread-2.
     */
    public static AtomicInteger threadCounter = null;
    public static ThreadManager2 sSharedInstance = null;
    public static volatile HandlerThread sHandlerThread = null;

    public static volatile Handler sHandler = null;

    public static AtomicInteger getThreadCounter()
    {
        return threadCounter;
    }

    /**
     * The constructor starts the HandlerThread and getLooper waits for its looper, so handler and
     * looper are set once construction returns.
     */
    public static class DomThread {

        public final @NonNull HandlerThread domThread = new HandlerThread("VL-DOM-Thread");
        public final @NonNull Handler domHandler;
        public final @NonNull Looper domLooper;

        public DomThread() {
            domThread.start();
            Looper lp = domThread.getLooper();
            domHandler = new Handler(lp);
            domLooper = lp;
        }

        /**
         * Holder idiom: the DomThread is created on first access through JVM class initialisation,
         * which runs once even under concurrent callers.
         */
        public static class Holder {
            public static final DomThread sInstance = new DomThread();

            public static DomThread getInstance() {
                return sInstance;
            }
        }

        public static DomThread obtainDom() {
            return Holder.getInstance();
        }

        public static DomThread getDom() {
            return DomThread.obtainDom();
        }

        public static HandlerThread getThread(DomThread DomThread) {
            return DomThread.domThread;
        }

        public static Handler getHandler(DomThread DomThread) {
            return DomThread.domHandler;
        }

        public static Looper getLooper3(DomThread DomThread) {
            return DomThread.domLooper;
        }
    }

    public final Looper mainLooper;

    /**
     * The *Ref fields point only at pools built in the constructor and are cleared on replacement,
     * so each built pool is shut down at most once and an executor passed in from outside is never
     * shut down here.
     */
    public static volatile ExecutorService taskExecutor;
    public static volatile ExecutorService ioExecutor;

    public static volatile ExecutorService taskExecutorRef = null;
    public static volatile ExecutorService ioExecutorRef = null;

    /**
     * Existing pools are kept when the constructor runs again, but the thread counter is still
     * reset.
     */
    public ThreadManager2() {
        // Task thread: number of cpu cores
        final int coreNumber = Runtime.getRuntime().availableProcessors();

        threadCounter = new AtomicInteger(1);

        if (null == taskExecutor) {
            int stackSize = 64 * 1024; // 64K
            // One thread per core, e.g. 8 cores give 8 threads; further tasks wait in the fixed
            // pool's unbounded queue. The 64 KB stack size is a request the VM may ignore.
            taskExecutor = Executors.newFixedThreadPool(
                    coreNumber,
                    new ThreadFactory() {
                        public Thread newThread(final Runnable r) {
                            return new Thread(
                                    null,
                                    r,
                                    "Task-Thread-" + getThreadCounter().getAndIncrement(),
                                    stackSize);
                        }
                    });
            taskExecutorRef = taskExecutor;
        }

        if (null == ioExecutor) {
            int stackSize = 64 * 1024; // 64K
            // Core size 0 with a SynchronousQueue: each task is handed to an idle thread or a new
            // one is created, and idle threads end after 60 seconds.
            ioExecutor = new ThreadPoolExecutor(
                    0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        public Thread newThread(final Runnable r) {
                            return new Thread(
                                    null,
                                    r,
                                    "IO-Thread-" + getThreadCounter().getAndIncrement(),
                                    stackSize);
                        }
                    });

            ioExecutorRef = ioExecutor;
        }

        mainLooper = Looper.getMainLooper();
    }

    /**
     * Double-checked creation under the class lock so concurrent first calls build one instance.
     */
    public static ThreadManager2 getInstance() {
        if (null == sSharedInstance) {
            synchronized (ThreadManager2.class) {
                if (null == sSharedInstance) {
                    sSharedInstance = new ThreadManager2();
                }
            }
        }
        return sSharedInstance;
    }

    /**
     * The swap happens under the class lock, matching executeIo, and shutdown runs outside it;
     * shutdown lets already queued tasks finish.
     */
    static public void setIoExecutor(ExecutorService executorService) {
        if (executorService == null) {
            return;
        }
        ExecutorService oldService = null;
        synchronized (ThreadManager2.class) {
            ioExecutor = executorService;
            oldService = ioExecutorRef;
            ioExecutorRef = null;
        }
        if (oldService != null) {
            oldService.shutdown();
        }
    }

    static public void setTaskExecutor(ExecutorService executorService) {
        if (executorService == null) {
            return;
        }
        ExecutorService oldService = null;
        synchronized (ThreadManager2.class) {
            taskExecutor = executorService;
            oldService = taskExecutorRef;
            taskExecutorRef = null;
        }
        if (oldService != null) {
            oldService.shutdown();
        }
    }

    /**
     * Starts the thread before building the handler on its looper; every handler post or remove
     * method calls this first.
     */
    public final void initHandler() {
        initHandlerThread();
        if (null == sHandler) {
            synchronized (ThreadManager2.class) {
                if (null == sHandler) {
                    sHandler = new Handler(sHandlerThread.getLooper());
                }
            }
        }
    }

    public final void initHandlerThread() {
        if (null == sHandlerThread) {
            synchronized (ThreadManager2.class) {
                if (null == sHandlerThread) {
                    sHandlerThread = new HandlerThread("ThreadManager-Handler-Thread");
                    sHandlerThread.start();
                }
            }
        }
    }

    /**
     * Holding the class lock keeps submission from interleaving with setIoExecutor. An
     * OutOfMemoryError from thread creation is swallowed after a GC request and the task is
     * dropped; rejection exceptions are not caught.
     */
    public void executeIo(Runnable task) {
        synchronized (ThreadManager2.class) {
            try {
                ioExecutor.execute(task);
            } catch (OutOfMemoryError oome) {
                System.gc();
            }
        }
    }

    @Deprecated
    public <T> T callOnDomThread(Callable<T> task) {
        return callOnThread(task, DomThread.getLooper3(DomThread.getDom()));
    }

    /**
     * Returns null for a null task, a task that returns null, any exception, or a looper other
     * than main or DOM, whose IllegalArgumentException is caught below. The calling thread blocks
     * until the target looper has run the task.
     */
    public final <T> T callOnThread(Callable<T> task, Looper looper) {
        if (null == task) {
            return null;
        }

        try {
            T result = null;
            if (Looper.myLooper() == looper) {
                result = task.call();
            } else {
                FutureTask<T> cf = new FutureTask<T>(task);
                if (looper == mainLooper) {
                    postToMain(cf);
                } else if (looper == DomThread.getLooper3(DomThread.getDom())) {
                    postToDomThread(cf);
                } else {
                    throw new IllegalArgumentException("Only support Dom and Ui thread");
                }
                // A task failure comes back wrapped in ExecutionException and ends in the catch as
                // null.
                result = cf.get();
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public void executeTask(Runnable task) {
        synchronized (ThreadManager2.class) {
            try {
                taskExecutor.execute(task);
            } catch (OutOfMemoryError oome) {
                System.gc();
            }
        }
    }

    /**
     * Runs inline on the DOM thread, otherwise queues without waiting.
     */
    @Deprecated
    public void runOnDomThread(Runnable task) {
        if (null == task) {
            return;
        }

        if (Looper.myLooper() == DomThread.getThread(DomThread.getDom()).getLooper()) {
            task.run();
        } else {
            DomThread.getHandler(DomThread.getDom()).post(task);
        }
    }

    @Deprecated
    public Looper getDomLooper() {
        return DomThread.getHandler(DomThread.getDom()).getLooper();
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * The delay counts from uptime, as Handler.postDelayed does.
     */
    public void postToMainDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }


    public void postToHandlerDelayed(Runnable task, long delayMillis) {
        initHandler();
        sHandler.postDelayed(task, delayMillis);
    }

    @Deprecated
    public void postToDomThread(Runnable task) {
        if (null == task) {
            return;
        }
        // The trace section brackets only the post, not the task's later run.
        TraceSection.beginSection("VLThreadManager DomThreadHandler Post");
        DomThread.getHandler(DomThread.getDom()).post(task);
        TraceSection.endSection();
    }

    @Deprecated
    public void postToDomThreadDelayed(Runnable task, long delayMillis) {
        if (null == task) {
            return;
        }

        DomThread.getHandler(DomThread.getDom()).postDelayed(task, delayMillis);
    }

    public void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public void postToHandler(Runnable task) {
        initHandler();
        sHandler.post(task);
    }

    /**
     * Removes pending posts of that exact Runnable; it may start the handler thread just to do so.
     */
    public void removeFromHandler(Runnable task) {
        initHandler();
        sHandler.removeCallbacks(task);
    }

    public void removeFromMain(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    /**
     * Runs inline on the main thread, otherwise posts and returns at once.
     */
    public void runOnMain(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
