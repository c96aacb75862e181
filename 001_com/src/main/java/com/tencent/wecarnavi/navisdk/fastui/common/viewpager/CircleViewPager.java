package com.tencent.wecarnavi.navisdk.fastui.common.viewpager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * circle scroll ViewPager.
 *
 */
public class CircleViewPager extends ViewPager {

    /** delegate listener.*/
    private PageListener pageListener = null;

    /**
     * construct function.
     *
     * @param context context
     * @param attrs attribute set
     */
    public CircleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * construct function.
     *
     * @param context context
     */
    public CircleViewPager(Context context) {
        super(context);
    }

    /**
     * wraps the given listener in a shared delegating listener.
     *
     * @param listener listener
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // One wrapper is reused, so each call replaces the previous delegate instead of stacking
        // listeners.
        if (pageListener == null) {
            pageListener = new PageListener(this);
        }
        pageListener.setDelegate(listener);
        super.setOnPageChangeListener(pageListener);
    }

    /**
     * returns the data index of the current page.
     *
     * @return data index
     */
    public int getCurrentItemDataIndex() {
        // With more than one page, the internal index is shifted by one, e.g. internal page 1 is
        // data item 0. Throws if no adapter is set.
        return toDataIndex(super.getCurrentItem(), getAdapter().getCount());
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-page offset applies only when the adapter reports more than one page; a single
        // page is used as is.
        if (getAdapter().getCount() > 1) {
            super.setCurrentItem(toInternalIndex(item, getAdapter().getCount()));
        } else {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // 不恢复保存的页面状态
        super.onRestoreInstanceState(null);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter().getCount() > 1) {
            super.setCurrentItem(toInternalIndex(item, getAdapter().getCount()), smoothScroll);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * sets the current page by its internal index, without smooth scrolling.
     *
     * @param item the child page
     */
    public void setCurrentItemInternal(int item) {
        // Takes a raw internal index and applies no offset; it is used to jump between pages
        // without animation.
        super.setCurrentItem(item, false);
    }

    /**
     * converts a data index to an internal page index.
     *
     * @param position data index.
     * @param childCount page count.
     * @return internal page index.
     */
    private int toInternalIndex(int position, int childCount) {
        if (childCount > 1) {
            // Reserves internal slot 0 before the first data page, e.g. data 0 maps to internal 1.
            return position + 1;
        }
        return position;
    }

    /**
     * converts an internal page index to a data index.
     *
     * @param position internal page index.
     * @param childCount page count.
     * @return data index.
     */
    private int toDataIndex(int position, int childCount) {
        if (childCount > 1) {
            return position - 1;
        }
        return position;
    }

}
