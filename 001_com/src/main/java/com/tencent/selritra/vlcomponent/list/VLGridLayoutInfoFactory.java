/*
 * Supplies a grid layout whose item sizes and gaps account for spacing between spans. The factory
 * creates a VLGridLayoutManager and wraps it in SpacedGridLayoutInfo. That class precomputes
 * per-span size shares and total spacing from the constructor values and uses them to work out
 * each item's width or height across the spans. GridSpacingItemDecoration separately spreads the
 * spacing over each item's offsets so that neighbours share equal gaps.
 */
package com.tencent.selritra.vlcomponent.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.m4_2;
import com.facebook.litho.sections.widget.GridLayoutInfoFactory;
import com.facebook.litho.widget.GridLayoutInfo;

import java.util.Objects;

import t3.t_2;

public class VLGridLayoutInfoFactory implements GridLayoutInfoFactory {
    public final int height;
    public final int verticalSpacing;
    public final int width;
    public final int horizontalSpacing;

    public VLGridLayoutInfoFactory(int height, int verticalSpacing, int width, int horizontalSpacing) {
        this.height = height;
        this.verticalSpacing = verticalSpacing;
        this.width = width;
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * isAutoMeasureEnabled is not used. The stored values are reordered to width, horizontal
     * spacing, height, vertical spacing to match SpacedGridLayoutInfo's constructor.
     */
    @Override // GridLayoutInfoFactory
    public GridLayoutInfo a(Context context, int spanCount, int orientation, boolean reverseLayout, boolean isAutoMeasureEnabled) {
        VLGridLayoutManager gridLayoutManager = new VLGridLayoutManager(context, spanCount, orientation, reverseLayout);
        return new SpacedGridLayoutInfo(gridLayoutManager, width, horizontalSpacing, height, verticalSpacing);
    }

    public static class SpacedGridLayoutInfo extends GridLayoutInfo {
        public final int orientation;
        public final int widthPerSpan;
        public final int heightPerSpan;
        public final int spanCount;
        public final int horizontalSpacing;
        public final int verticalSpacing;
        public final int totalHorizontalSpacing;
        public final int totalVerticalSpacing;

        /**
         * Uses integer division: width 300 over 3 spans gives 100 per span. Horizontal spacing 10
         * gives 20 in total, since there are spanCount - 1 gaps.
         */
        public SpacedGridLayoutInfo(GridLayoutManager gridLayoutManager, int width, int horizontalSpacing, int height, int verticalSpacing) {
            super(gridLayoutManager);
            orientation = gridLayoutManager.getOrientation();
            spanCount = gridLayoutManager.getSpanCount();
            widthPerSpan = width / gridLayoutManager.getSpanCount();
            this.horizontalSpacing = horizontalSpacing;
            totalHorizontalSpacing = horizontalSpacing * (spanCount - 1);
            heightPerSpan = height / gridLayoutManager.getSpanCount();
            this.verticalSpacing = verticalSpacing;
            totalVerticalSpacing = verticalSpacing * (spanCount - 1);
        }

        @Override // com.facebook.litho.widget.GridLayoutInfo
        public int c(int parentWidthSpec, t_2 spanInfo) {
            if (orientation == RecyclerView.HORIZONTAL) {
                return m4_2.c(0, 0);
            }
            if (spanInfo.f()) {
                return m4_2.c(m4_2.b(parentWidthSpec), View.MeasureSpec.EXACTLY);
            }
            int spanSize = spanInfo.d();
            int i = spanSize * widthPerSpan;
            int totalWidth = (m4_2.b(parentWidthSpec) - i) - totalHorizontalSpacing;
            return m4_2.c((((spanSize - 1) * horizontalSpacing) + ((totalWidth / spanCount) * spanSize)), View.MeasureSpec.EXACTLY);
        }

        @Override // com.facebook.litho.widget.GridLayoutInfo
        public int d(int parentHeightSpec, t_2 spanInfo) {
            if (orientation == RecyclerView.VERTICAL) {
                return m4_2.c(0, 0);
            }
            if (spanInfo.f()) {
                return m4_2.c(m4_2.b(parentHeightSpec), View.MeasureSpec.EXACTLY);
            }
            int spanSize = spanInfo.d();
            int i = spanSize * heightPerSpan;
            int totalHeight = (m4_2.b(parentHeightSpec) - i) - totalVerticalSpacing;
            return m4_2.c((((spanSize - 1) * verticalSpacing) + ((totalHeight / spanCount) * spanSize)), View.MeasureSpec.EXACTLY);
        }
    }

    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;
        public final int verticalSpacing;
        public final int verticalSpanStep;
        public final int horizontalSpacing;
        public final int horizontalSpanStep;

        /**
         * Each span's share of a gap is the spacing divided by the decoration's own span count,
         * rounded down; spacing 30 with 3 spans gives a step of 10.
         */
        public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
            this.spanCount = spanCount;
            this.verticalSpacing = verticalSpacing;
            verticalSpanStep = verticalSpacing / spanCount;
            this.horizontalSpacing = horizontalSpacing;
            horizontalSpanStep = horizontalSpacing / spanCount;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
                return;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            if (position == -1) {
                return;
            }
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                // With step 10 and spacing 30, span 0 gets left 0 and right 20, span 1 gets 10 and
                // 10, and span 2 gets 20 and 0, so each gap between neighbours adds up to 30. Only
                // rows after the first get a top gap.
                int i = spanIndex * horizontalSpanStep;
                outRect.left = i;
                outRect.right = horizontalSpacing - ((spanIndex + 1) * horizontalSpanStep);
                if (spanGroupIndex > 0) {
                    outRect.top = verticalSpacing;
                }
            } else {
                // Applies the same split along the vertical axis for horizontal grids, and only
                // columns after the first get a left gap.
                outRect.top = spanIndex * verticalSpanStep;
                outRect.bottom = verticalSpacing - (verticalSpanStep * (spanIndex + 1));
                if (spanGroupIndex > 0) {
                    outRect.left = horizontalSpacing;
                }
            }
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            GridSpacingItemDecoration that = (GridSpacingItemDecoration) obj;
            if (spanCount == that.spanCount && verticalSpacing == that.verticalSpacing && verticalSpanStep == that.verticalSpanStep && horizontalSpacing == that.horizontalSpacing && horizontalSpanStep == that.horizontalSpanStep) {
                return true;
            }
            return false;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Objects.hash(Integer.valueOf(spanCount), Integer.valueOf(verticalSpacing), Integer.valueOf(verticalSpanStep), Integer.valueOf(horizontalSpacing), Integer.valueOf(horizontalSpanStep));
        }
    }
}
