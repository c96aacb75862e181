/*
 * A linear RecyclerView layout that estimates scroll offsets from item sizes recorded while
 * scrolling and can enlarge the off-screen layout area. Each scroll call first stores the size of
 * child 0 under the first visible position. The scroll offset is the first child's leading edge,
 * negated, plus the recorded sizes of all earlier positions. A config flag, read once in the
 * constructor, decides whether 150 extra pixels are laid out at each end.
 */
package com.tencent.selritra.vlcomponent.list;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.selritra.vnutil.tool.ConfigHelper;

import java.util.HashMap;

public class VLLinearLayoutManager extends LinearLayoutManager {
    public final boolean extraLayoutSpaceEnabled;

    public VLLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.extraLayoutSpaceEnabled = ConfigHelper.getBooleanValue("key_vl_list_extra_layout_space", false);
    }

    public int lastFirstVisiblePosition = -1;
    /**
     * Positions never recorded are missing from the map and count as zero in the offset sum.
     */
    public final HashMap<Integer, Point> itemSizes = new HashMap<>();

    public final void cacheFirstVisibleItemSize() {
        int firstVisiblePosition = findFirstVisibleItemPosition();
        // Returns early while the first visible position is unchanged, and the initial -1 also
        // matches a list with no visible item. The size comes from child 0 but is stored under the
        // first visible position.
        if (firstVisiblePosition == lastFirstVisiblePosition) {
            return;
        }
        View firstVisibleView = getChildAt(0);
        if (firstVisibleView != null) {
            int height = getDecoratedMeasuredHeight(firstVisibleView);
            int width = getDecoratedMeasuredWidth(firstVisibleView);
            itemSizes.put(firstVisiblePosition, new Point(width, height));
        }
        lastFirstVisiblePosition = firstVisiblePosition;
    }

    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // Runs after the default calculation, so the 150 pixels are added on top of it at both
        // ends; when the flag is off, the default stays as it is.
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        if (extraLayoutSpaceEnabled) {
            extraLayoutSpace[0] = extraLayoutSpace[0] + 150;
            extraLayoutSpace[1] = extraLayoutSpace[1] + 150;
        }
    }

    public final int computeScrollOffset(RecyclerView.State state, boolean isVertical) {
        if (getChildCount() == 0) {
            return 0;
        }
        View view = getChildAt(0);
        if (view == null) {
            return 0;
        }
        int adapterPosition = getPosition(view);
        int firstChildSize = isVertical ? getDecoratedTop(view) : getDecoratedLeft(view);
        int offset = -firstChildSize;
        int checkedPosition = -1;
        // Example: recorded heights of 100 for positions 0 and 1 and none for 2, with the first
        // child at position 3 and top -40, give 40 + 100 + 100 = 240.
        for (int i = 0; i < adapterPosition; i++) {
            Point size = itemSizes.get(i);
            if (size != null && i > checkedPosition) {
                offset += isVertical ? size.y : size.x;
                checkedPosition = i;
            }
        }
        return offset;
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
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Vertical lists fill the width and wrap the height, while horizontal lists wrap the width
        // and fill the height.
        int orientation = getOrientation();
        if (orientation == LinearLayout.VERTICAL) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        cacheFirstVisibleItemSize();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        cacheFirstVisibleItemSize();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public boolean supportsPredictiveItemAnimations() {
        // Orientation 0 is horizontal, so predictive item animations are off for horizontal lists
        // and otherwise follow the default.
        if (getOrientation() == 0 || !super.supportsPredictiveItemAnimations()) {
            return false;
        }
        return true;
    }
}
