/*
 * Sets item spacing for a RecyclerView that uses a GridLayoutManager. The supplied checker
 * decides, per adapter position, whether an item gets only bottom spacing or the column-aware side
 * and bottom spacing. Other layout managers get no offsets.
 */
package com.tencent.navibiz.setting.theme;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.setting.fragment.BaseSettingFragment;

public class SettingThemeItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Receives the adapter position and selects which spacing rule applies to that item.
     */
    public BaseSettingFragment.IntChecker checker;
    public int bottomSpacing = 0;
    public int sideSpacing = 0;
    public int lastRowBottomSpacing = 0;

    public SettingThemeItemDecoration(BaseSettingFragment.IntChecker checker, int bottomSpacing, int sideSpacing,
            int lastRowBottomSpacing) {
        this.checker = checker;
        this.bottomSpacing = bottomSpacing;
        this.sideSpacing = sideSpacing;
        this.lastRowBottomSpacing = lastRowBottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            // Positions the checker rejects get only bottomSpacing, with no side spacing.
            if (!checker.check(position)) {
                outRect.bottom = bottomSpacing;
            } else {
                GridLayoutManager glm = ((GridLayoutManager) lm);
                GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
                // The span size of position 0 is used as the span count. For example, with a value
                // of 4, the item at span index 3 is treated as last and gets no right spacing,
                // while the others get sideSpacing.
                int spanCount = lookup.getSpanSize(0);
                int spanIndex = lookup.getSpanIndex(position, spanCount);
                boolean isLast = spanIndex == spanCount - 1;
                outRect.right = isLast ? 0 : sideSpacing;
                outRect.bottom = lastRowBottomSpacing;
            }
        }
    }
}
