/*
 * Runs Runnables on static executors picked by priority: a pool that stays at its core size for
 * high, a single thread for low, Bolts' background executor for highest, and an elastic pool for
 * execute. The single-task helpers wrap the runnable in a Bolts Task.call or a Task.delay
 * continuation on the matching executor and skip a null runnable; runBgUITask carries a result
 * from the background to the UI thread. In the Task-based helpers other than runBgUITask, an
 * exception stays inside a Task the helper discards, so the caller never sees it.
 */
package com.tencent.taes.util;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    /**
     * Starts 2 core threads; since the LinkedBlockingQueue is unbounded, extra tasks wait in it
     * and the pool does not grow toward 10.
     */
    private static ThreadPoolExecutor mHighPriorityExecutorService = new ThreadPoolExecutor(
            2, 10, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("high"));

    /**
     * One thread, so low-priority tasks run one at a time in submission order.
     */
    private static ExecutorService mLowPriorityExecutorService =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("low"));

    private static ExecutorService mHighestPriorityExecutorService = Task.BACKGROUND_EXECUTOR;

    /**
     * A SynchronousQueue holds nothing: each task goes to an idle thread or a new one, so
     * concurrent tasks get threads without limit, and threads above 5 end after 60 s idle.
     */
    private static ExecutorService EXECUTOR = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue(), new NamedThreadFactory("normal"));

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Counts per factory, so names run taes-high-thread-1, taes-high-thread-2 and so on.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory(String namePrefix) {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group if one is installed, else the creating
            // thread's group.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            this.namePrefix = "taes-" + namePrefix + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the choice to the VM.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from its creator; both are reset so
            // pool threads are non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }

    }

    public static void execute(Runnable r) {
        // Unlike the Task helpers, an exception here reaches the worker thread's
        // uncaught-exception handler.
        EXECUTOR.execute(r);
    }

    public static ExecutorService highestPriorityExecutorService() {
        return mHighestPriorityExecutorService;
    }

    public static void runBackgroudTask(final Runnable task, ExecutorService service) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, service);
    }

    /**
     * pTask runs on Bolts' background executor and its return value, possibly null, goes to
     * pCallback1 on the UI thread.
     */
    public static void runBgUITask(final RunReturn pTask, final RunWith pCallback1) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (pTask != null) {
                    return pTask.runReturn();
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) {
                // A thrown exception is logged and the callback skipped, so the callback only sees
                // successful results.
                if (task.isFaulted()) {
                    Log.e("ThreadPool", "runBgUITask", task.getError());
                    return null;
                }
                if (pCallback1 != null) {
                    pCallback1.runWith(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void runHighPriorityTask(final Runnable task) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mHighPriorityExecutorService);
    }

    public static void runHighTaskDelay(final Runnable task, long delay) {
        // Task.delay waits delay ms without holding a pool thread; only the run itself uses
        // mHighPriorityExecutorService.
        Task.delay(delay).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task1) {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mHighPriorityExecutorService);
    }

    public static void runHighestPriorityTask(final Runnable task) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mHighestPriorityExecutorService);
    }

    public static void runHighestTaskDelay(final Runnable task, long delay) {
        // Same as runHighTaskDelay, but the run uses the highest-priority executor.
        Task.delay(delay).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task1) {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mHighestPriorityExecutorService);
    }

    public static void runLowPriorityTask(final Runnable task) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mLowPriorityExecutorService);
    }

    public static void runLowTaskDelay(final Runnable task, long delay) {
        // The run joins the single low-priority thread's queue after the delay.
        Task.delay(delay).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task1) {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, mLowPriorityExecutorService);
    }

    public static void runParallelTasks(final List<Runnable> tasks) {
        // The fan-out runs inside an outer task on the background executor, whose thread stays
        // blocked in waitForCompletion.
        Task.call(new Callable<List<Task<Object>>>() {
            @Override
            public List<Task<Object>> call() throws InterruptedException {
                List<Task<Object>> tasks2 = new ArrayList<>();
                Task<Object> initialBusy = null;

                for (final Runnable runnable : tasks) {
                    // Each runnable starts as its own Task at once, so they run concurrently; a
                    // null entry faults its Task rather than being skipped.
                    initialBusy = Task.call(new Callable<Object>() {
                        @Override
                        public Object call() {
                            runnable.run();
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR);
                }

                // Only the last Task created goes into tasks2, so waitForCompletion waits for that
                // one alone.
                tasks2.add(initialBusy);
                Task.whenAll(tasks2).waitForCompletion();
                return tasks2;
            }
        }, Task.BACKGROUND_EXECUTOR);

    }

    public static void runSerialTasks(final List<Runnable> tasks) {
        // Starts from a completed Task so the chain is built on the background executor.
        Task.forResult(null).continueWithTask(new Continuation<Object, Task<Void>>() {
            @Override
            public Task<Void> then(Task<Object> task) {
                // Chain each runnable onto the previous one so they run in order
                Task initialBusy = Task.forResult(null);

                for (final Runnable runnable : tasks) {
                    // continueWith without an executor uses Task's default; each step runs only
                    // after the previous one finishes.
                    initialBusy = initialBusy.continueWith(new Continuation<Void, Task<Void>>() {
                        @Override
                        public Task<Void> then(Task<Void> task) {
                            // continueWith runs even after a faulted step, so a runnable that
                            // throws does not stop the ones after it.
                            runnable.run();
                            return null;
                        }
                    });
                }
                return initialBusy;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    public static void runUITask(final Runnable task) {
        // UI_THREAD_EXECUTOR posts to the main thread, so even a call made there runs later, not
        // inline.
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static void runUITaskDelay(final Runnable task, long delay) {
        Task.delay(delay).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task1) {
                if (task != null) {
                    task.run();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Work for runBgUITask's background step; its return value is handed to RunWith.
     */
    public interface RunReturn {
        Object runReturn();
    }

    /**
     * Receives RunReturn's result on the UI thread.
     */
    public interface RunWith {
        void runWith(Object pTask);
    }
}
