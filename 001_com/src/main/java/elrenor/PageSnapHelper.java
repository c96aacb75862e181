/*
 * Snaps a RecyclerView so that a child's start edge, margin included, lines up with the list's
 * start after padding. attachToRecyclerView records the list, and the edge and size helpers read
 * that list's current layout manager to choose top and height when it scrolls vertically, or left
 * and width otherwise. When the list settles, findSnapView picks the child nearest the start and
 * calculateDistanceToFinalSnap gives the scroll needed to align it. On a fling,
 * findTargetSnapPosition picks the next or previous position, and the scroller from createScroller
 * animates there with a 100 ms minimum. Orientation helpers are cached per layout manager and
 * rebuilt when it changes.
 */
package elrenor;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现列表分页
 */
public class PageSnapHelper extends PagerSnapHelper {

    /**
     * Cached helpers; each getter rebuilds its helper when it is missing or bound to a different
     * layout manager.
     */
    @Nullable
    public OrientationHelper verticalHelper;
    @Nullable
    public OrientationHelper horizontalHelper;
    /**
     * Set by attachToRecyclerView. While it is null, getStartWithMargin and getTotalSize use
     * horizontal measures, and createScroller reads its context from it.
     */
    public RecyclerView recyclerView;

    /**
     * Records the list before calling the base, so any snap computation made while attaching
     * already reads this list's layout manager.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    //当前View的Left(纵向列表为Top) 减去屏幕(RecyclerView)的Left(Top)
    public final int distanceFromStart(View targetView, OrientationHelper helper) {
        return getStartWithMargin(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Returns null when there is no orientation helper, the manager is not a LinearLayoutManager,
     * or no child is laid out; otherwise it returns the child whose start is nearest the padded
     * start by absolute distance.
     */
    public final View findSnapChild(RecyclerView.LayoutManager manager) {
        OrientationHelper helper = getOrientationHelper(manager);
        if (helper == null) {
            return null;
        }
        if (!(manager instanceof LinearLayoutManager)) {
            return null;
        }
        final int childCount = manager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        // With a padded start of 16 and child starts of -200 and 180, the distances are 216 and
        // 164, so the second child wins; on a tie the earlier child is kept because the test is
        // strict.
        int distanceMin = Integer.MAX_VALUE;
        int pageStart = helper.getStartAfterPadding();
        View targetView = null;
        for (int i = 0; i < childCount; i++) {
            View child = manager.getChildAt(i);
            int step = Math.abs(getStartWithMargin(child) - pageStart);
            if (step < distanceMin) {
                distanceMin = step;
                targetView = child;
            }
        }
        // fallback first visible item
        View firstView = manager.getChildAt(0);
        // The end case below is checked only when the nearest child is the first laid-out child.
        if (firstView != targetView) {
            return targetView;
        }
        // 当头不能滚动时, 不能通过childCenter来算
        int firstLeft = getStartWithMargin(firstView);
        // This is an adapter position compared with getItemCount() - 1, while lastView is simply
        // the last attached child.
        int lastViewPos = ((LinearLayoutManager)manager).findLastVisibleItemPosition();
        View lastView = manager.getChildAt(childCount - 1);
        int lastViewCenter = getStartWithMargin(lastView) + getTotalSize(lastView) / 2;
        boolean lastViewIsVisible = lastViewPos == manager.getItemCount() - 1;
        // When the adapter's last item is visible, the first child starts before 0 and the last
        // child's centre lies before the helper's end, the last child is returned instead of the
        // first.
        if (lastViewIsVisible && firstLeft < 0 && lastViewCenter < helper.getEnd()) {
            return lastView;
        }
        return targetView;
    }

    //计算View到当前位置需要的滚动量;RecyclerView滚动到View处于整数屏的状态时才会回调
    //之所以回调这个函数是因为在onIdle的时候若View处于不整数屏内触发了该函数，回调相应的滚动量，使View整数屏
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Each axis gets the target's offset from the padded start only if the manager scrolls
        // along it, otherwise 0; a horizontal list with a target start of 300 and padding 20
        // yields {280, 0}.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    //设置RecyclerView滚动到某一个位置的动画
    @Nullable
    @Override
    public RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Managers that cannot supply a scroll vector get no smooth scroller.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            // 加快翻页效果
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is about 0.052, so a 1080 px page takes
                // 57 ms by the base formula before the minimum below raises it.
                return 25f / displayMetrics.densityDpi;
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // dx 为两个滚动分页之间的距离
                int time = super.calculateTimeForScrolling(dx);
                // Every scroll takes at least 100 ms; the base calculateTimeForDeceleration also
                // calls this method, so the minimum carries into the time used in onTargetFound.
                return Math.max(100, time);
            }

            //onTargetFound方法会回调目标View的位置
            //之后根据位置算出需要滚动的dx，dy。最好使用Action的update方法更新Action
            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // Reuses the settle distance of the attached list's layout manager so the fling
                // ends with the target's start at the padded start; the duration comes from the
                // larger of the two axis distances.
                int[] snapDistances = calculateDistanceToFinalSnap(PageSnapHelper.this.recyclerView.getLayoutManager(), targetView);
                int dx = snapDistances[0];
                int dy = snapDistances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }

    public final int getTotalSize(View child) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
        // Height when the attached list scrolls vertically, width otherwise; used to find the last
        // child's center.
        final RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (manager != null && manager.canScrollVertically()) {
            return child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        return child.getMeasuredWidth()
                + params.leftMargin
                + params.rightMargin;
    }

    public final int getStartWithMargin(View child) {
        // The cast requires every child to carry RecyclerView.LayoutParams.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
        // Top edge when the attached list scrolls vertically, left edge otherwise.
        final RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (manager != null && manager.canScrollVertically()) {
            return child.getTop() - params.topMargin;
        }
        return child.getLeft() - params.leftMargin;
    }

    //确定与目标View，也就是目前屏内位于中整数屏的位置最近的那个View
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Delegates to findSnapChild, so settle snapping uses start alignment and the last-item
        // end case.
        return findSnapChild(layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        final OrientationHelper helper = getOrientationHelper(layoutManager);
        if (helper == null) {
            return RecyclerView.NO_POSITION;
        }

        // Closest child whose start is at or before the content start
        View closestChildBeforeDistance = null;

        // Distance of that child to the content start, never positive
        int distanceBefore = Integer.MIN_VALUE;

        // Closest child whose start is at or after the content start
        View closestChildAfterDistance = null;

        // Distance of that child to the content start, never negative
        int distanceAfter = Integer.MAX_VALUE;

        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }

            // A child exactly at the start (0) qualifies as both the before and the after
            // candidate.
            final int childStart = distanceFromStart(child, helper);

            if (childStart <= 0 && childStart > distanceBefore) {
                // Child is before content start but closest so far
                distanceBefore = childStart;
                closestChildBeforeDistance = child;
            }

            if (childStart >= 0 && childStart < distanceAfter) {
                // Child is after content start but closest so far
                distanceAfter = childStart;
                closestChildAfterDistance = child;
            }
        }

        // For example, with children at -50 (position 3) and 400 (position 4), a forward fling
        // picks 4 and a backward fling picks 3.
        boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
        if (forwardDirection && closestChildAfterDistance != null) {
            return layoutManager.getPosition(closestChildAfterDistance);
        } else if (!forwardDirection && closestChildBeforeDistance != null) {
            return layoutManager.getPosition(closestChildBeforeDistance);
        }

        // There is no child in the direction the user flung, so step from the child on the other side
        View visibleView = forwardDirection ? closestChildBeforeDistance : closestChildAfterDistance;
        if (visibleView == null) {
            return RecyclerView.NO_POSITION;
        }
        final int visiblePosition = layoutManager.getPosition(visibleView);
        // Steps one position toward higher indices when the reverse flag and the fling direction
        // differ; a forward fling from position 7 gives 8 in a normal layout and 6 in a reversed
        // one.
        final int snapToPosition = visiblePosition
                + (isReverseLayout(layoutManager) == forwardDirection ? -1 : +1);

        // A target past either end yields NO_POSITION rather than a clamped position.
        if (snapToPosition < 0 || snapToPosition >= itemCount) {
            return RecyclerView.NO_POSITION;
        }

        return snapToPosition;
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the manager changes, so offsets are never read through a helper bound to an
        // older manager.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @Nullable
    public final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        // Vertical wins when a manager scrolls both ways; a null result, for a manager that
        // scrolls neither way, makes callers snap nothing.
        if (layoutManager.canScrollVertically()) {
            return getVerticalHelper(layoutManager);
        } else if (layoutManager.canScrollHorizontally()) {
            return getHorizontalHelper(layoutManager);
        }
        return null;
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Only the velocity on the scrolling axis counts, and zero velocity counts as a backward
     * fling.
     */
    public final boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    /**
     * A negative component in the scroll vector toward the last item marks the layout as reversed;
     * managers that give no vector, or a null one, count as not reversed.
     */
    public final boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        final int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PointF vectorForEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider)layoutManager).computeScrollVectorForPosition(itemCount - 1);
            if (vectorForEnd != null) {
                return vectorForEnd.x < 0 || vectorForEnd.y < 0;
            }
        }
        return false;
    }
}
