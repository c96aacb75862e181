/*
 * Wraps another ExecutorService under a name and forwards every call to it. Only execute traces
 * tasks: it logs each handoff and, when TraceConfig.debug is set at submission time, times the
 * task while it runs. submit, invokeAll, invokeAny and the lifecycle calls pass straight through,
 * so work sent that way is neither timed nor logged, and shutting down this wrapper shuts down the
 * delegate.
 */
package app.threadpool;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.util5.Preconditions2;
import app.util5.TraceConfig;
import util.log.Logger2;

public class TracingExecutorService implements ExecutorService {

    public final ExecutorService delegate;
    public final String name;

    public TracingExecutorService(String name, ExecutorService executor) {
        // Both arguments must be non-null before any field is set.
        Preconditions2.requireNonNull(name, "name");
        Preconditions2.requireNonNull(executor, "executor");
        this.name = name;
        this.delegate = executor;
        // The core size is logged as -1 when the delegate is not a ThreadPoolExecutor.
        int coreSize = -1;
        if (executor instanceof ThreadPoolExecutor) {
            ThreadPoolExecutor ctor = ((ThreadPoolExecutor) delegate);
            coreSize = ctor.getCorePoolSize();
        }
        Logger2.debug("ThreadPool", "create proxy for [" + name + "], coreSize=" + coreSize);
    }

    @Override
    public boolean awaitTermination(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(@NonNull Runnable command) {
        final Runnable target;
        // The debug flag is read once here, so a task keeps the mode it was submitted with.
        if (TraceConfig.debug) {
            target = new Runnable() {
                @Override
                public void run() {
                    long ms = SystemClock.elapsedRealtime();
                    // If the command throws, the timing line is not written.
                    command.run();
                    Logger2.debug("ThreadPool", "[" + name + "] a Runnable executed, take millis: " + (SystemClock.elapsedRealtime() - ms));
                }
            };
        } else {
            target = command;
        }
        delegate.execute(target);
        // Logged on the calling thread after the handoff. If the delegate rejects the task,
        // execute throws and nothing is logged.
        Logger2.debug("ThreadPool", "[" + name + "] execute a Runnable");
    }

    @NonNull
    @Override
    public <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @NonNull
    @Override
    public <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        // Shuts down the delegate itself, which ThreadPools shares as both its IO and its default
        // executor.
        delegate.shutdown();
    }

    @NonNull
    @Override
    public List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Callable<T> task) {
        return delegate.submit(task);
    }

    @NonNull
    @Override
    public <T> List<Future<T>> invokeAll(@NonNull Collection<? extends Callable<T>> tasks, long timeout, @NonNull TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(@NonNull Collection<? extends Callable<T>> tasks, long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @NonNull
    @Override
    public <T> Future<T> submit(@NonNull Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @NonNull
    @Override
    public Future<?> submit(@NonNull Runnable task) {
        return delegate.submit(task);
    }
}
