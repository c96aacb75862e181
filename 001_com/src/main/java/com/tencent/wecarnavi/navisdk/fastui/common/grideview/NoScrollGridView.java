/*
 * A GridView that always measures itself tall enough to lay out every row, so it does not scroll
 * by itself and its full content height is reported to its parent; applyTheme paints the whole
 * view background with a grid-line colour.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.grideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // measure with a very large AT_MOST height so all rows are laid out without scrolling
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Only the height spec is replaced: the caller's width spec passes through unchanged, and
        // AT_MOST with a huge limit lets GridView pick the height its rows actually need.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void applyTheme() {
        // grid line
        FastUiUtils.setBackgroundColor(this, ResourceIds.ColorRes.n_poi_nearby_grid_line_color);
    }
}
