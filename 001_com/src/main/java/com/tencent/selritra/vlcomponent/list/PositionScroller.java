/*
 * Smooth-scrolls a RecyclerView to an adapter position with a chosen alignment, speed and optional
 * animation. scrollToPositionWithSnap clamps the snap and speed values into 0 to 2 and starts a
 * PositionScroller on the layout manager. The scroller's overrides then use the stored values in
 * place of the arguments the framework passes.
 */
package com.tencent.selritra.vlcomponent.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PositionScroller extends LinearSmoothScroller
{
    public final boolean animate;
    public final int snapPreference;
    public final int speedLevel;

    public PositionScroller(Context context, int snapPreference, boolean animate, int speedLevel) {
        super(context);
        this.snapPreference = snapPreference;
        this.animate = animate;
        this.speedLevel = speedLevel;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example with a box from 0 to 1000 and a view from 300 to 500: snap 2 returns -300, and
        // snap 1 returns 500 - 400 = 100. Snap 0 defers to the standard behavior with the
        // framework's own preference.
        int i = this.snapPreference;
        // 2 aligns the item with the start of the box, 1 centers it.
        if (i == 2) {
            return boxStart - viewStart;
        }
        if (i == 1) {
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Level 0 uses 25, level 1 uses 200 and anything else 400, divided by the screen dpi. At
        // 400 dpi that gives 0.0625, 0.5 and 1 millisecond per pixel, so higher levels scroll more
        // slowly.
        int speedLevel = this.speedLevel;
        float referDpi = 25.0f;
        if (speedLevel != 0) {
            if (speedLevel != 1) {
                referDpi = 400.0f;
            } else {
                referDpi = 200.0f;
            }
        }
        return referDpi / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        // Without animation both durations are 1 ms, so the scroll completes almost at once.
        if (!this.animate) {
            return 1;
        }
        return super.calculateTimeForDeceleration(dx);
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        if (!this.animate) {
            return 1;
        }
        return super.calculateTimeForScrolling(dx);
    }

    public static void scrollToPositionWithSnap(RecyclerView recyclerView, int position, int snap, boolean animate, int speedLevel) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        // Out-of-range inputs are clamped, so snap 5 becomes 2 and -1 becomes 0, and speed levels
        // are limited the same way.
        int finalSnap = Math.min(Math.max(snap, 0), 2);
        int finalSpeedLevel = Math.min(Math.max(speedLevel, 0), 2);
        RecyclerView.SmoothScroller smoothScroller = new PositionScroller(recyclerView.getContext(), finalSnap, animate, finalSpeedLevel);
        smoothScroller.setTargetPosition(position);
        lm.startSmoothScroll(smoothScroller);
    }
}
