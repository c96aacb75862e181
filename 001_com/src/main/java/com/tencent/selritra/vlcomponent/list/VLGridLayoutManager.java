/*
 * Gives a grid RecyclerView a scroll offset estimated from item sizes recorded during scrolling.
 * Each scroll call first records the size and span placement of the current first child, keyed by
 * adapter position. The scroll offset is then the first child's leading edge, negated, plus an
 * offset for its position, built by walking back over recorded items one span group at a time.
 * Computed offsets are kept in a per-position cache and in a single last-result entry.
 */
package com.tencent.selritra.vlcomponent.list;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.TreeMap;

public class VLGridLayoutManager extends GridLayoutManager {
    public static class ItemGeometry {
        public final int spanIndex;
        public final int spanGroupIndex;
        public final int measuredHeight;
        public final int measuredWidth;

        public ItemGeometry(int spanIndex, int spanGroupIndex, int measuredHeight, int measuredWidth) {
            this.spanIndex = spanIndex;
            this.spanGroupIndex = spanGroupIndex;
            this.measuredHeight = measuredHeight;
            this.measuredWidth = measuredWidth;
        }
    }

    public static class OffsetEntry {
        public final int position;
        public final int offset;

        public OffsetEntry(int position, int offset) {
            this.position = position;
            this.offset = offset;
        }
    }

    /**
     * Entries are kept sorted by adapter position. Positions never seen as the first child have no
     * entry and add nothing to offsets.
     */
    public final TreeMap<Integer, ItemGeometry> itemGeometries = new TreeMap<>();
    public final SparseIntArray offsetCache = new SparseIntArray();
    public OffsetEntry lastOffsetEntry = new OffsetEntry(0, 0);
    public int lastCachedPosition = -1;

    public VLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returns 0 when there are no children. Example: if the first child is position 4, its
     * decorated top is -30 and position 4's offset is 200, the result is 230.
     */
    public final int computeScrollOffset(RecyclerView.State state, boolean isVertical) {
        if (getChildCount() == 0) {
            return 0;
        }
        View view = getChildAt(0);
        if (view == null) {
            return 0;
        }
        int adapterPosition = getPosition(view);
        int firstChildLeft = isVertical ? getDecoratedTop(view) : getDecoratedLeft(view);
        return -firstChildLeft + computeOffsetForPosition(isVertical, adapterPosition);
    }

    public final int computeOffsetForPosition(boolean isVertical, int position) {
        if (position == 0) {
            return 0;
        }
        if (lastOffsetEntry.position == position) {
            return lastOffsetEntry.offset;
        }
        int offset = offsetCache.get(position);
        // A stored offset of 0 reads the same as a missing one, so such positions are walked again
        // each time.
        if (offset > 0) {
            lastOffsetEntry = new OffsetEntry(position, offset);
            return offset;
        }
        // Walk back over the recorded items, adding one item size per span group until a cached offset is reached.
        int firstSpanGroupIndex = Integer.MAX_VALUE;
        // Example with two spans of height 100 and recorded items 0 (group 0) and 2 (group 1): for
        // position 4, item 3 is absent and item 2 adds 100. Item 1 is absent, and item 0 has no
        // cached offset and a lower group, so it adds 100, giving 200. Items in a group already
        // counted are skipped.
        for (int i = position - 1; i >= 0; i--) {
            ItemGeometry geometry = itemGeometries.get(i);
            if (geometry != null) {
                int cachedOffset = offsetCache.get(i);
                if (cachedOffset > 0) {
                    int sizeOfItem = isVertical ? geometry.measuredHeight : geometry.measuredWidth;
                    offset += sizeOfItem + cachedOffset;
                    break;
                }
                if (geometry.spanGroupIndex < firstSpanGroupIndex) {
                    offset += isVertical ? geometry.measuredHeight : geometry.measuredWidth;
                    firstSpanGroupIndex = geometry.spanGroupIndex;
                }
            }
        }
        // Nothing in this class removes entries from offsetCache or itemGeometries, so the result
        // stays cached for this position.
        offsetCache.put(position, offset);
        lastOffsetEntry = new OffsetEntry(position, offset);
        return offset;
    }

    public final void cacheFirstChildGeometry() {
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        int position = getPosition(view);
        // Skips the work while the same item stays first, so repeated small scrolls record each
        // position only once.
        if (position == lastCachedPosition) {
            return;
        }
        int measuredHeight = getDecoratedMeasuredHeight(view);
        int measuredWidth = getDecoratedMeasuredWidth(view);
        int spanIndex = getSpanSizeLookup().getSpanIndex(position, getSpanCount());
        int spanGroupIndex = getSpanSizeLookup().getSpanGroupIndex(position, getSpanCount());
        ItemGeometry geometry = new ItemGeometry(spanIndex, spanGroupIndex, measuredHeight, measuredWidth);
        itemGeometries.put(Integer.valueOf(position), geometry);
        lastCachedPosition = position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, false);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        cacheFirstChildGeometry();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        cacheFirstChildGeometry();
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            LogUtil.errorWithException("VLGridLayoutManager", e.getMessage(), e);
            return 0;
        }
    }
}
