/*
 * Turns RecyclerView scroll callbacks into pager-style progress. updateScrollState measures the
 * first visible item, including its decorations and margins, to find how many pixels it has moved
 * past the list's leading padding and what fraction of a page that is. getPageOffset folds the
 * item position into 0..pageSize-1 and adds that fraction. onScrolled splits the result back into
 * a page index and a fraction, scales the fraction to the list's inner size, and passes all three
 * to the listener. The shared state object is overwritten on every measurement.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class PageOffsetScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Mutable result of the last measurement; reset() marks it as having no visible page by
     * setting position to -1.
     */
    public static final class ScrollState {
        public int position;
        public float positionOffset;
        public int offsetPixels;

        public void reset() {
            position = -1;
            positionOffset = 0.0f;
            offsetPixels = 0;
        }
    }

    /**
     * Number of logical pages that positions wrap around. It must be nonzero, because
     * getPageOffset takes the position modulo this value.
     */
    public final int pageSize;
    public final OnPageScrolledListener listener;

    public final ScrollState state = new ScrollState();

    public PageOffsetScrollListener(int pageSize, @Nullable OnPageScrolledListener listener) {
        this.pageSize = pageSize;
        this.listener = listener;
    }

    /**
     * Returns the logical offset of the first visible page: its position modulo pageSize
     * plus the fraction by which it is scrolled out.
     *
     * @param recyclerView The {@link RecyclerView} this listener is listening on.
     * @param layoutManager The layoutManager of recyclerView
     * @return the logical offset for the first visible page.
     */
    public final double getPageOffset(RecyclerView recyclerView,
                                      LinearLayoutManager layoutManager) {
        updateScrollState(recyclerView, layoutManager);
        return (double) (state.position % pageSize) + state.positionOffset;
    }

    public final void updateScrollState(
            RecyclerView recyclerView,
            LinearLayoutManager layoutManager) {
        final ScrollState state = this.state;
        state.position = layoutManager.findFirstVisibleItemPosition();
        // An empty or not yet laid-out list gives no position, so the state is reset instead of
        // measured.
        if (state.position == RecyclerView.NO_POSITION) {
            state.reset();
            return;
        }

        final View firstVisibleItemView = layoutManager.findViewByPosition(this.state.position);
        if (firstVisibleItemView == null) {
            state.reset();
            return;
        }

        int leftDecoration = layoutManager.getLeftDecorationWidth(firstVisibleItemView);
        int rightDecoration = layoutManager.getRightDecorationWidth(firstVisibleItemView);
        int topDecoration = layoutManager.getTopDecorationHeight(firstVisibleItemView);
        int bottomDecoration = layoutManager.getBottomDecorationHeight(firstVisibleItemView);

        final ViewGroup.LayoutParams lp = firstVisibleItemView.getLayoutParams();
        // Margins count as part of the page, so the offset is measured from the outer edge of the
        // item's slot.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            leftDecoration += marginLayoutParams.leftMargin;
            rightDecoration += marginLayoutParams.rightMargin;
            topDecoration += marginLayoutParams.topMargin;
            bottomDecoration += marginLayoutParams.bottomMargin;
        }

        final int pageHeight = firstVisibleItemView.getHeight() + topDecoration + bottomDecoration;
        final int pageWidth = firstVisibleItemView.getWidth() + leftDecoration + rightDecoration;
        final boolean isHorizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;

        final int pageSize;
        final int availableScroll;

        if (isHorizontal) {
            // Distance from the padded start of the list to the item's outer edge. It must be zero
            // or negative, meaning the item is partly scrolled out; a positive value makes the
            // check below throw.
            availableScroll = firstVisibleItemView.getLeft() - leftDecoration - recyclerView.getPaddingLeft();
            pageSize = pageWidth;
        } else {
            availableScroll = firstVisibleItemView.getTop() - topDecoration - recyclerView.getPaddingTop();
            pageSize = pageHeight;
        }

        state.offsetPixels = -availableScroll;

        // A first visible item that starts after the padded edge is rejected with an exception
        // rather than reported as a negative offset.
        if (state.offsetPixels < 0) {
            throw new IllegalStateException(
                    String.format(
                            Locale.US,
                            "Page can only be offset by a positive amount, not by %d",
                            state.offsetPixels));
        }

        // For example, an item 300 px wide with no decorations whose left edge sits at -120 gives
        // 120 offset pixels and a fraction of 0.4. A zero-sized page gives 0, which avoids
        // dividing by zero.
        state.positionOffset = (pageSize == 0) ? 0 : state.offsetPixels / (float) pageSize;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The current layoutManager is not an instance of LinearLayoutManager.");
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        final double pageOffset = getPageOffset(recyclerView, linearLayoutManager);

        final int distanceToScroll;
        if (linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
            distanceToScroll = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        } else {
            distanceToScroll = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }

        // Continuing the example with position 7 and pageSize 5, the offset is 2.4. That gives
        // page 2 and fraction 0.4, which on a 300 px inner width rounds to about 120 pixels.
        final int position = (int) pageOffset;
        final float positionOffset = (float) (pageOffset - position);
        final int positionOffsetPixels = Math.round(positionOffset * distanceToScroll);

        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
