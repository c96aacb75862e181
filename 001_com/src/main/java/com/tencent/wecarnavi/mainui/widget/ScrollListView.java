package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

/**
 * [ScrollListView, Save ListView scroll height data.]
 */
public class ScrollListView extends ListView {

    private SparseIntArray mItemHeights = new SparseIntArray();

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Total scroll height from cached row heights; a row above the first visible one that no
     * earlier call has measured counts with the first visible row's height.
     */
    public int getScrollHeight() {
        int height = 0;
        View view = getChildAt(0);

        if (null != view) {
            int scrollHeight = -(view.getTop());
            mItemHeights.put(getFirstVisiblePosition(), view.getHeight());

            for (int i = 0; i < getFirstVisiblePosition(); i++) {
                // A row height that has not been cached is taken from the first visible row.
                if (mItemHeights.get(i) == 0) {
                    scrollHeight += view.getHeight();
                } else {
                    scrollHeight += mItemHeights.get(i);
                }
            }
            height = scrollHeight;
        }
        return height;
    }

}
