/*
 * Lazily creates one process-wide instance and, on the first getLooper call, one started
 * HandlerThread whose Looper every LogicHandler2 posts to. Both use double-checked locking on the
 * class with volatile fields.
 */
package app.util3;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Global background thread holder.
public class LogicThreadHolder {

    public static volatile LogicThreadHolder instance;

    /**
     * The volatile instance field makes the unlocked null check see only a fully constructed
     * object.
     */
    public static LogicThreadHolder getInstance() {
        if(instance == null) {
            synchronized (LogicThreadHolder.class) {
                if(instance == null) {
                    instance = new LogicThreadHolder();
                }
            }
        }
        return instance;
    }

    public final int cpuCount = Runtime.getRuntime().availableProcessors();
    public volatile HandlerThread logicThread;

    public LogicThreadHolder() {
        // The queue and factory are created but not kept.
        new LinkedBlockingQueue<Runnable>(128);
        new ThreadFactory() {
            public final AtomicInteger threadNumber = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TNAsyncTask #" + threadNumber.getAndIncrement());
            }
        };
    }

    public Looper getLooper() {
        if(logicThread == null) {
            synchronized (LogicThreadHolder.class) {
                if(logicThread == null) {
                    logicThread = new HandlerThread("logicHandler thread");
                    logicThread.start();
                }
            }
        }

        // HandlerThread.getLooper waits until the started thread has prepared its Looper, so
        // callers get that Looper rather than null.
        return logicThread.getLooper();
    }
}
