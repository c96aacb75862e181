/*
 * Starts one HandlerThread in the static initializer and runs tasks on it; the config manager
 * schedules its fetch, retry and refresh steps here, so they run one after another on that thread.
 */
package elrevik;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BackgroundExecutor {
    public static Handler backgroundHandler;
    public static HandlerThread backgroundThread;

    static {
        new Handler(Looper.getMainLooper());
        backgroundThread = new HandlerThread("back");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    // Runs the task directly when already on the background thread without delay, otherwise posts it
    public static void runOnBackground(Runnable task, long delay) {
        // A null task is silently ignored.
        if (task != null) {
            if ((Thread.currentThread() == backgroundThread) && (delay == 0L)) {
                task.run();
            } else {
                backgroundHandler.postDelayed(task, delay);
            }
        }
    }
}
