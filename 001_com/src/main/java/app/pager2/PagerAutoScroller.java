/*
 * Scrolls the pager to the next page repeatedly on the main thread every intervalMs until stop is
 * called. The task schedules itself again after each scroll.
 */
package app.pager2;

import android.os.Handler;
import android.os.Looper;

/**
 * 负责管理ViewPager自动轮播
 */
public class PagerAutoScroller {
    public final PagerController pager;
    public boolean enabled;
    public int intervalMs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            pager.smoothScrollToNext(true);
            schedule();
        }
    };
    public PagerAutoScroller(PagerController pager) {
        this.pager = pager;
    }
    public void configure(boolean b, int i) {
        enabled = b;
        intervalMs = i;
    }
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Removing pending callbacks first keeps at most one task queued. A non-positive interval
     * schedules nothing and ends the loop. Only intervalMs is read here; enabled is exposed
     * through isEnabled.
     */
    public final void schedule() {
        if (intervalMs <=0 ) {
            return;
        }
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, intervalMs);
    }
    public void start() {
        schedule();
    }
    public void stop() {
        handler.removeCallbacks(scrollTask);
    }
}
