/*
 * Computes scrollbar extent, offset and range for a layout manager from the first and last
 * laid-out children it is given. With smooth scrolling off, all three are counted in items; with
 * it on, they are pixel estimates built from the average decorated size of the laid-out children.
 * Each method returns 0 when there are no children, no items, or either child is null.
 */
package nio.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * A helper class to do scrollbar index calculations.
 */
class NioScrollbarHelper {

    public NioScrollbarHelper() {}

    public static int computeScrollExtent(NioRecyclerView.State state,
            OrientationHelper orientation, View startChild, View endChild,
            NioRecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // Item mode: the extent is the number of visible items, e.g. positions 3 and 7 give 7
            // - 3 + 1 = 5.
            return Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1;
        }
        final int extend = orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild);
        // Pixel span from the first child's start edge to the last child's end edge, capped at the
        // total space so partly visible children cannot push the extent past the viewport.
        return Math.min(orientation.getTotalSpace(), extend);
    }

    public static int computeScrollOffset(NioRecyclerView.State state,
            OrientationHelper orientation, View startChild, View endChild,
            NioRecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }

        final int minPosition = Math.min(lm.getPosition(startChild), lm.getPosition(endChild));
        final int maxPosition = Math.max(lm.getPosition(startChild), lm.getPosition(endChild));
        // In a reverse layout the items "before" are those after the highest position, e.g. 20
        // items with max position 15 give 20 - 15 - 1 = 4; otherwise they are the items below the
        // lowest position.
        final int itemsBefore = reverseLayout
                ? Math.max(0, state.getItemCount() - maxPosition - 1)
                : Math.max(0, minPosition);
        if (!smoothScrollbarEnabled) {
            return itemsBefore;
        }
        final int laidOutArea = Math.abs(orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild));
        final int itemRange = Math.abs(lm.getPosition(startChild)
                - lm.getPosition(endChild)) + 1;
        // Average pixel size of one laid-out item, e.g. 500 px across 5 items gives 100.
        final float avgSizePerRow = (float) laidOutArea / itemRange;

        // Offset is the estimated height of the earlier items plus how far the first child has
        // scrolled past the start padding, e.g. 3 * 100 + (0 - (-40)) = 340.
        return Math.round(itemsBefore * avgSizePerRow
                + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild)));
    }

    public static int computeScrollRange(NioRecyclerView.State state, OrientationHelper orientation,
            View startChild, View endChild, NioRecyclerView.LayoutManager lm,
            boolean smoothScrollbarEnabled) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        }
        // smooth scrollbar enabled. try to estimate virtual position
        final int laidOutArea = orientation.getDecoratedEnd(endChild)
                - orientation.getDecoratedStart(startChild);
        final int laidOutRange = Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild))
                + 1;
        // Estimates the total length as average item size times item count, e.g. 500 / 5 * 20 =
        // 2000.
        return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
    }
}
