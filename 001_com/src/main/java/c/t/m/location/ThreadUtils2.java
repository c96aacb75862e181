/*
 * Keeps a static copy-on-write set of threads that other code reads through getThreads(). A
 * handler or looper is reduced to the thread behind its looper, and addIfAbsent keeps each thread
 * in the set at most once. stop() empties the set.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK threads the thread monitor watches: registered directly or through their handlers and
 * loopers.
 */
public class ThreadUtils2 {
    private static final CopyOnWriteArrayList<Thread> THREADS = new CopyOnWriteArrayList<>();

    public static void register(Thread thread) {
        if (thread != null) {
            THREADS.addIfAbsent(thread);
        }
    }

    public static void unregister(Thread thread) {
        THREADS.remove(thread);
    }

    /**
     * Null handlers are skipped; passing a null array as the varargs argument throws.
     */
    public static void addHandlers(Handler... handlers) {
        for (Handler handler : handlers) {
            if (handler != null) {
                register(handler.getLooper().getThread());
            }
        }
    }

    public static void removeHandlers(Handler... handlers) {
        for (Handler handler : handlers) {
            if (handler != null) {
                unregister(handler.getLooper().getThread());
            }
        }
    }

    public static void addLoopers(Looper... loopers) {
        for (Looper looper : loopers) {
            if (looper != null) {
                register(looper.getThread());
            }
        }
    }

    /**
     * Returns a copy, so callers can iterate it or change it without affecting the set.
     */
    public static List<Thread> getThreads() {
        return new ArrayList<>(THREADS);
    }

    public static void stop() {
        THREADS.clear();
    }
}
