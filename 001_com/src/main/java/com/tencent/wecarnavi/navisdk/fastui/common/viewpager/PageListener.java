package com.tencent.wecarnavi.navisdk.fastui.common.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Page listener of a circle pager: with more than one page the adapter holds one extra page at
 * each end; the wrapped listener hears data indexes, and an extra page, once reached, is swapped
 * for the real page it shows.
 */
public class PageListener implements ViewPager.OnPageChangeListener {

    private final ViewPager pager;
    public ViewPager.OnPageChangeListener wrappedListener;

    public PageListener(ViewPager pager) {
        this.pager = pager;
    }

    public void setDelegate(ViewPager.OnPageChangeListener listener) {
        wrappedListener = listener;
    }

    private int toDataIndex(int position) {
        int count = pager.getAdapter().getCount();
        if (count <= 1) {
            return position;
        }
        if (position == 0) {
            return count - 3;
        }
        return position == count - 1 ? 0 : position - 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (wrappedListener != null) {
            wrappedListener.onPageScrolled(toDataIndex(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (wrappedListener != null) {
            wrappedListener.onPageSelected(toDataIndex(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int position = pager.getCurrentItem();
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1 && (position == 0 || position == count - 1)) {
            // setCurrentItem takes a data index.
            pager.setCurrentItem(toDataIndex(position), false);
        }
        if (wrappedListener != null) {
            wrappedListener.onPageScrollStateChanged(state);
        }
    }
}
