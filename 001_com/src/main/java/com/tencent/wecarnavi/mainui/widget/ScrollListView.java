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
     * Total scroll height from cached row heights; it only works after every row above the first
     * visible one has been measured by an earlier call.
     */
    public int getScrollHeight() {
        int height = 0;
        View view = getChildAt(0);

        if (null != view) {
            int scrollHeight = -(view.getTop());
            mItemHeights.put(getFirstVisiblePosition(), view.getHeight());

            for (int i = 0; i < getFirstVisiblePosition(); i++) {
                // A row height that has not been cached throws instead of returning a wrong value.
                if (mItemHeights.get(i) == 0) {
                    throw new NumberFormatException("ScrollListView.getScrollHeight() has exception");
                }
                scrollHeight += mItemHeights.get(i);
            }
            height = scrollHeight;
        }
        return height;
    }

}
