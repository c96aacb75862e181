/*
 * Starts a background looper thread and a main-thread Handler when the class is first loaded;
 * runOnMainThread posts to the main thread's queue.
 */
package app.util5;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelper {
    public static Handler callerHandler;
    public static Handler mainHandler;
    static {
        HandlerThread handlerThread = new HandlerThread("caller-thread");
        handlerThread.start();
        callerHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
