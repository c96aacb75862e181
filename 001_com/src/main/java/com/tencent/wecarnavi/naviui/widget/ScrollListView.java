/*
 * A ListView that estimates its scrolled distance in pixels. It adds the hidden part of the first
 * visible row to the cached heights of the rows above it.
 */
package com.tencent.wecarnavi.naviui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

public class ScrollListView extends ListView {
    private SparseIntArray childHeights = new SparseIntArray();

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getScrollHeight() {
        View c = getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = getFirstVisiblePosition();
        int top = -c.getTop();

        // Heights are cached per adapter position whenever a row is first visible, and they are
        // never cleared.
        childHeights.put(firstVisiblePosition, c.getHeight());

        // E.g. first visible position 2 with top -30, row 0 cached as 100, row 1 uncached and the
        // current row 80 tall: 30+100+80 = 210.
        for (int i = 0; i < getFirstVisiblePosition(); i++) {
            // A row above that was never first-visible has no cached height, so the first
            // visible row's height stands in for it.
            if (childHeights.get(i) == 0) {
                top += c.getHeight();
            } else {
                top += childHeights.get(i);
            }
        }
        return top;
    }
}
