/*
 * ViewPager that shifts every externally requested page index by one whenever the adapter has more
 * than one page. It routes page-change callbacks through a single PageChangeWrapper that holds the
 * caller's listener.
 */
package com.tencent.wecarnavi.naviui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CircleViewPager extends ViewPager {
    private PageChangeWrapper pageChangeWrapper = null;

    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The wrapper is created once and reused; each call only swaps the listener it holds, so
        // the last listener set wins.
        if (pageChangeWrapper == null) {
            pageChangeWrapper = new PageChangeWrapper(this);
        }

        pageChangeWrapper.wrappedListener = listener;
        super.setOnPageChangeListener(pageChangeWrapper);
    }

    @Override
    public void setCurrentItem(int item) {
        // Requires an adapter to be set first, because getAdapter() is dereferenced directly.
        int itemCount = getAdapter().getCount();
        if (itemCount > 1) {
            super.setCurrentItem(adjustIndex(item, itemCount));
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Passes null instead of the saved state, so the state given here is not handed on to
        // ViewPager.
        super.onRestoreInstanceState(null);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        int itemCount = getAdapter().getCount();
        if (itemCount > 1) {
            super.setCurrentItem(adjustIndex(item, itemCount), smoothScroll);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * Sets the raw pager index with no shift and without smooth scrolling.
     */
    public void setCurrentItemInternal(int item) {
        super.setCurrentItem(item, false);
    }

    // 多页时首尾各有一个用于循环的附加页，外部下标需偏移一位
    private static int adjustIndex(int index, int count) {
        // Example: with count 4, index 0 gives 1 and index 3 gives 4; with count 1, index 0 is
        // left unchanged.
        return count > 1 ? index + 1 : index;
    }
}
