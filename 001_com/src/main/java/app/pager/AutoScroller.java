/*
 * Advances a pager on a timer. start() posts a runnable on the main-thread handler, and each run
 * calls scrollToNext(true) on the pager and then reposts itself. The cycle continues until stop()
 * removes it.
 */
package app.pager;

import android.os.Handler;
import android.os.Looper;

public class AutoScroller {

    public final ViewPagerEventsController pager;

    public AutoScroller(ViewPagerEventsController pager) {
        this.pager = pager;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean enabled;
    public int intervalMs;

    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            pager.scrollToNext(true);
            scheduleNext();
        }
    };

    public void configure(boolean enabled, int intervalMs) {
        this.enabled = enabled;
        this.intervalMs = intervalMs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Removing the runnable before posting keeps at most one scroll pending, so repeated start()
     * calls do not stack. An interval of zero or less posts nothing.
     */
    public final void scheduleNext() {
        if (intervalMs <= 0) {
            return;
        }

        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, intervalMs);
    }

    public void start() {
        scheduleNext();
    }

    public void stop() {
        handler.removeCallbacks(scrollRunnable);
    }
}
