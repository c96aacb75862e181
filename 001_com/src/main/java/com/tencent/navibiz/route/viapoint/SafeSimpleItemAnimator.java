/*
 * Replaces RecyclerView animations with instant ones: each animate call at once reports its
 * removal, move, change or addition as finished, so rows jump straight to their final state. Any
 * exception thrown while reporting is logged at debug level and swallowed, and true is still
 * returned. Because nothing is ever left pending, runPendingAnimations and the end methods have
 * nothing to do, and isRunning always answers false.
 */
package com.tencent.navibiz.route.viapoint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.navicommon.log.TLog;

public class SafeSimpleItemAnimator extends SimpleItemAnimator {
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        try {
            // Reporting the removal finished lets RecyclerView recycle the holder straight away.
            dispatchRemoveFinished(holder);
        } catch (Exception e) {
            TLog.d("SafeSimpleItemAnimator", "animateRemove dispatchRemoveFinished meet exception, e==>" + e.getLocalizedMessage());
        }
        // True asks RecyclerView to call runPendingAnimations later, which here is empty.
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        try {
            dispatchMoveFinished(holder);
        } catch (Exception e) {
            TLog.d("SafeSimpleItemAnimator", "animateMove dispatchMoveFinished meet exception, e==>" + e.getLocalizedMessage());
        }
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        try {
            // Both the old holder and, when distinct, the new holder are reported finished.
            dispatchChangeFinished(oldHolder, true);
            if (newHolder != null && newHolder != oldHolder) {
                dispatchChangeFinished(newHolder, false);
            }
        } catch (Exception e) {
            TLog.d("SafeSimpleItemAnimator", "animateChange dispatchChangeFinished meet exception, e==>" + e.getLocalizedMessage());
        }
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        try {
            dispatchAddFinished(holder);
        } catch (Exception e) {
            TLog.d("SafeSimpleItemAnimator", "animateAdd dispatchAddFinished meet exception, e==>" + e.getLocalizedMessage());
        }
        return true;
    }

    @Override
    public void runPendingAnimations() {}

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {}

    @Override
    public void endAnimations() {}

    /**
     * Always false, because every animation has already finished inside its animate call.
     */
    @Override
    public boolean isRunning() {
        return false;
    }
}
