/*
 * One-shot main-thread timer: restart removes any pending run and reposts the task after
 * delayMillis, so repeated restarts collapse into one onTimeout call.
 */
package zalrifen;

import android.os.Handler;
import android.os.Looper;

public class ScheduleTimer {
    public long delayMillis;
    public Runnable timeoutTask;
    public Handler handler;
    public boolean cancelled = false;

    public ScheduleTimer(long delayMillis, final TimeoutCallback callback) {
        handler = new Handler(Looper.getMainLooper());
        this.delayMillis = delayMillis;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // The callback runs only if it is non-null and cancelled is still false when the
                // task fires.
                if (callback != null && !cancelled) {
                    callback.onTimeout();
                }
            }
        };
    }

    public void restart() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, delayMillis);
    }

    public interface TimeoutCallback {
        void onTimeout();
    }
}
