package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * Named handler threads shared by the modules of the location SDK ("th_loc_extra",
 * "th_loc_calculate" ...). A thread is started on first use and lives until it is quit by name.
 */
public class WorkerThreads {
    private static final Map<String, HandlerThread> THREADS = new HashMap<>();
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    /**
     * The running thread of that name, or null when there is none.
     */
    public static synchronized HandlerThread get(String name) {
        HandlerThread thread = THREADS.get(name);
        return thread != null && thread.isAlive() ? thread : null;
    }

    /**
     * The running thread of that name, started first when there is none.
     */
    public static synchronized HandlerThread getThread(String name) {
        HandlerThread thread = get(name);
        if (thread == null) {
            thread = new HandlerThread(name);
            thread.start();
            THREADS.put(name, thread);
            HANDLERS.remove(name);
        }
        return thread;
    }

    /**
     * Runs the task on the thread of that name.
     */
    public static synchronized void post(String name, Runnable task) {
        Handler handler = HANDLERS.get(name);
        if (handler == null || get(name) == null) {
            handler = new Handler(getThread(name).getLooper());
            HANDLERS.put(name, handler);
        }
        handler.post(task);
    }

    public static void quitThread(String name) {
        quitThread(name, 0L);
    }

    /**
     * Ends the thread of that name after delayMs, once the messages already due are handled.
     */
    public static synchronized void quitThread(String name, long delayMs) {
        final HandlerThread thread = THREADS.remove(name);
        HANDLERS.remove(name);
        if (thread == null) {
            return;
        }
        if (delayMs <= 0) {
            thread.quitSafely();
        } else {
            new Handler(thread.getLooper()).postDelayed(thread::quitSafely, delayMs);
        }
    }
}
