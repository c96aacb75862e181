/*
 * Limits how many image fetch tasks run at once, both in total and per host. enqueue adds a task
 * to the ready deque, and finished removes it from the running deque. Both then call
 * promoteAndExecute. Under the instance lock, that method moves each eligible ready task to
 * running. After releasing the lock, it hands those tasks to the executor. Both deques are shared
 * state and are only changed while synchronized on this.
 */
package app.imagefetch;

import com.tencent.qqlive.imagelib.ImageLibConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import logging.Logger2;

/**
 * <p>
 * Description:    图片下载分发器
 */
public class ImageLibDispatcher {
    /**
     * CPU 核数, 用于计算并发上限
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the processor count: 4 cores give 8 concurrent fetches. The branch keeps the cap at 1
     * if the reported count is below 1.
     */
    public static final int DEFAULT_MAX_REQUESTS = CPU_COUNT >= 1 ? CPU_COUNT * 2 : 1;
    /**
     * The per-host cap is at most 5 and never above the global cap. With 2 cores the global cap is
     * 4, so the per-host cap is also 4.
     */
    public static final int DEFAULT_MAX_REQUESTS_PER_HOST = Math.min(DEFAULT_MAX_REQUESTS, 5);

    /**
     * Read under the lock in promoteAndExecute. A changed value only takes effect at the next
     * enqueue or finished call.
     */
    public int maxRequests = DEFAULT_MAX_REQUESTS;
    public int maxRequestsPerHost = DEFAULT_MAX_REQUESTS_PER_HOST;

    /**
     * 准备中
     */
    public final Deque<FetchRunnable> readyAsyncCalls = new ArrayDeque<>();
    /**
     * 执行中
     */
    public final Deque<FetchRunnable> runningAsyncCalls = new ArrayDeque<>();
    public Executor executorService;

    public ImageLibDispatcher(Executor pool) {
        this.executorService = pool;
        Logger2.debug("ImageLibDispatcher", "method ImageLibDispatcher >>> default maxRequests = " + maxRequests);
        Logger2.debug("ImageLibDispatcher", "method ImageLibDispatcher >>> default maxRequestsPerHost = " + maxRequestsPerHost);
    }

    /**
     * 入队准备
     */
    public void enqueue(FetchRunnable run) {
        // The lock is released before promoting, because promoteAndExecute takes it itself and
        // calls the executor outside it.
        synchronized (this) {
            readyAsyncCalls.add(run);
        }
        promoteAndExecute();
    }

    /**
     * 完成下载时移除执行中队列
     */
    public void finished(FetchRunnable fetchRunnable) {
        synchronized (this) {
            runningAsyncCalls.remove(fetchRunnable);
        }
        promoteAndExecute();
    }

    public final void promoteAndExecute() {
        if (!ImageLibConfig.isDebuggable()) {
            Logger2.warn("ImageLibDispatcher", "method promoteAndExecute >>> Thread must not holds lock with this");
        }

        List<FetchRunnable> executableCalls = new ArrayList<>();

        synchronized (this) {
            for (Iterator<FetchRunnable> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                FetchRunnable call = i.next();
                // Uses break rather than continue: once the global cap is reached, no later ready
                // task can start either, so the scan stops.
                if (runningAsyncCalls.size() >= maxRequests) {
                    break; // Max capacity.
                }
                // A full host only skips this task, and later tasks for other hosts can still
                // start. Start order is therefore first-in-first-out only within each host.
                if (runningCallsForHost(call) >= maxRequestsPerHost) {
                    continue; // Host max capacity.
                }
                i.remove();
                executableCalls.add(call);
                // The task is added to running before the lock is dropped, so concurrent
                // promotions already count it against both caps.
                runningAsyncCalls.add(call);
            }
        }

        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            FetchRunnable asyncCall = executableCalls.get(i);
            // Executing outside the lock means a task that finishes and re-enters
            // promoteAndExecute never does so while the deques are being iterated.
            executorService.execute(asyncCall);
        }
    }

    /**
     * {@link #runningAsyncCalls} 里面相同的 host
     */
    public final int runningCallsForHost(FetchRunnable call) {
        // A linear scan of the running tasks, called with the lock held so the count matches the
        // deque being promoted from.
        int result = 0;
        for (FetchRunnable c : runningAsyncCalls) {
            if (c.getHost().equals(call.getHost())) {
                result++;
            }
        }
        return result;
    }
}
