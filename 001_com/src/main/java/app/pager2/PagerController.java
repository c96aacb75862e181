package app.pager2;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.widget.RecyclerBinder;

import recycler.RecyclerController;
import recycler.RecyclerUpdateNotifier;

/**
 * Controls a paged recycler: scrolling to positions, re-centering near the ends of the backing list and
 * starting or stopping the auto scroller while the recycler is attached.
 */
public class PagerController {

    public final PagerAutoScroller scrollHelper;

    public final RecyclerController recycler;
    public volatile boolean attached = false;

    public PagerController() {
        this.recycler = new RecyclerController();
        scrollHelper = new PagerAutoScroller(this);
        recycler.setOnRecyclerUpdateListener(new RecyclerUpdateNotifier.UpdateListener() {
            @Override
            public void onRecyclerUpdate(@Nullable RecyclerView recyclerView) {
                // A non-null recycler means attached; the auto scroller starts only once snapping
                // is ready, while detaching always stops it.
                if (recyclerView != null) {
                    attached = true;
                    if (isSnapReady()) onRecyclerAttached();
                } else {
                    attached = false;
                    onRecyclerDetached();
                }
            }
        });
    }

    /**
     * Jumps without animation to the re-centered position when the given position is too close to either
     * end of the backing list.
     *
     * @param position the absolute target position in the RecyclerView
     */
    @UiThread
    public void scrollToCentered(int position) {
        final RecyclerBinder binder = recycler.getRecyclerBinder();
        if (binder != null && binder.b1()) {
            if (position < 0) {
                return;
            }

            // Check to see if we need to "replace" the target position with a re-centered position
            // within the RecyclerView. This may just be the same position as the target (no replacement).
            int scrapPosition = binder.M0(position);
            // scrapPosition is the data index of the target; keeping it means the jump lands on
            // the same item.
            final int centered = computeCenteredPosition(binder, position, scrapPosition, binder.L0());
            if (position != centered) {
                // Jumps without animation so the position swap is not visible.
                recycler.requestScrollToPosition(centered, false);
            }
        }
    }

    public void onVisibilityChanged(boolean isVisible, int initialPosition) {
        scrollHelper.configure(isVisible, initialPosition);

        // Start or stop the auto scroll helper, as long as the recycler is attached
        if (attached){
            if (isVisible) {
                onRecyclerAttached();
            } else {
                onRecyclerDetached();
            }
        }
    }

    /**
     * Keeps the target position while it is at least 100 items away from both ends of the backing list;
     * otherwise maps it to the position of the same item near the middle of the list.
     *
     * @param targetPosition the absolute target position in the RecyclerView
     * @return the position to scroll to
     */
    public final int computeCenteredPosition (final RecyclerBinder binder, final int targetPosition, final int scrapPosition, final int itemCount) {
        final int infThreshold = 100;
        final int totalItemCount = binder.E0(); // items total
        // For example, with 10,000 total items, 5 data items and a target of 40: centered is
        // 5,000, delta is 5,000 % 5 = 0, so the result is 5,000 plus the data index, which shows
        // the same item.
        if (targetPosition < infThreshold || targetPosition > totalItemCount - infThreshold) {
            final int centeredPosition = totalItemCount / 2;
            // Guards division by zero when the data set is empty.
            final int centerTargetDelta = itemCount == 0 ? 0 : centeredPosition % itemCount;
            // Math.max keeps a -1 scrap position from shifting the result below the centered
            // block.
            return Math.max(0, scrapPosition) + centeredPosition - centerTargetDelta;
        } else {
            return targetPosition;
        }
    }

    /**
     *
     * @return the current position, based on the first visible item, or -1 when there is none
     */
    public int getCurrentPosition() {
        final int firstVisibleItem = getFirstVisiblePosition();
        // Converts the wrapped visible position to a data index through the binder.
        return firstVisibleItem < 0 ? RecyclerView.NO_POSITION : recycler.getRecyclerBinder().M0(firstVisibleItem);
    }

    public final int getFirstVisiblePosition() {
        final RecyclerBinder binder = recycler.getRecyclerBinder();
        if (binder == null) return RecyclerView.NO_POSITION;
        return binder.t();
    }

    public boolean isSnapReady() {
        final RecyclerBinder binder = recycler.getRecyclerBinder();
        if (binder == null) return false;
        return binder.b1() && scrollHelper.isEnabled();
    }

    /**
     * Scrolls to the next view, being {@code current + 1}. If we are going to the
     * end of the dataset, scrolls to the start of the list.
     */
    @UiThread
    public void smoothScrollToNext(final boolean animate) {
        final RecyclerBinder binder = recycler.getRecyclerBinder();
        if (binder == null) return;

        final int itemCount = binder.L0();
        if (itemCount <= 0) return;

        final int current = getCurrentPosition();
        if (current < 0) return;

        int scrollToPosition = current + 1;
        // Wraps from the last data item back to 0.
        scrollToPosition = scrollToPosition % itemCount;

        scrollToPosition(scrollToPosition, animate, true);
    }

    @UiThread
    public void scrollTo(final int position, final boolean animate) {
        scrollToPosition(position, animate, false);
    }

    @UiThread
    public void scrollToPosition(int targetPosition, final boolean animate, final boolean allowDataLoop) {
        final RecyclerBinder binder = recycler.getRecyclerBinder();
        if (binder == null) return;

        final int itemCount = binder.L0();
        // targetPosition is a data index and must lie within [0, itemCount).
        if (targetPosition < 0 || targetPosition >= itemCount) {
            return;
        }

        boolean smoothScroll = animate;
        if (binder.b1()) {
            final int firstWrappedVisibleAdapterPosition = getFirstVisiblePosition();
            final int firstVisibleAdapterPosition = binder.M0(firstWrappedVisibleAdapterPosition);
            // Moves relative to the wrapped position of the first visible item, so the scroll
            // stays local instead of jumping back to the data index.
            int delta = targetPosition - firstVisibleAdapterPosition;
            int wrappedTargetPosition = firstWrappedVisibleAdapterPosition + delta;

            if (allowDataLoop) {
                // For example, with 5 items, on item 4 and going to 0: delta is -4, so adding 5
                // gives a forward move of +1.
                wrappedTargetPosition += delta < 0 ? itemCount : 0;   // Only add positional padding on backward scroll
            }

            final int centered = computeCenteredPosition(binder, wrappedTargetPosition, targetPosition, itemCount);
            if (wrappedTargetPosition != centered) {
                wrappedTargetPosition = centered;
                // A re-centered target is far away, so it is reached by jumping instead of
                // animating.
                smoothScroll = false;
            }
            targetPosition = wrappedTargetPosition;
        }


        // Perform the scroll
        recycler.requestScrollToPosition(targetPosition, smoothScroll);
    }

    public void onRecyclerAttached() {
        scrollHelper.start();
    }

    public void onRecyclerDetached() {
        scrollHelper.stop();
    }

    public RecyclerController getRecycler() {
        return recycler;
    }
}
