/*
 * Splits a data list into pages of PAGE_SIZE items, one ListWidgetView per ViewPager page. Each
 * page widget is created from the widget class name and receives its slice of mDatas. While a page
 * is attached, its widget is kept in mPages by position. As a result, the listener setter and
 * clearSelectionExcept affect only pages that currently exist, and pages created later take the
 * stored listener in instantiateItem.
 */
package com.tencent.wecarnavi.agent.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;

import java.util.List;

/**
 * 把列表数据按页切分，每页一个ListWidgetView
 */
public class SelectWidgetPagerAdapter<T, V extends ListWidgetView<T>> extends PagerAdapter {
    public static final int PAGE_SIZE = 4;

    protected final Context mContext;
    private final Class<V> mWidgetClass;
    protected final List<T> mDatas;
    protected final SparseArray<V> mPages = new SparseArray<>();
    protected AdapterView.OnItemClickListener mOnItemClickListener;

    public SelectWidgetPagerAdapter(Context context, ViewPager viewPager, Class<V> widgetClass, List<T> datas) {
        mContext = context;
        mWidgetClass = widgetClass;
        mDatas = datas;
    }

    public void setOnItemClickedListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // New pages pick up mOnItemClickListener in instantiateItem; this loop updates the ones
        // already alive.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.valueAt(i).setOnItemClickListener(listener);
        }
    }

    /**
     * @return 该页数据的下标范围 [start, end)
     */
    public int[] getItemSetForPage(int page) {
        // Example with 10 items: page 2 gives start 8 and end min(10, 12) = 10, so the last page
        // holds two items.
        int start = page * PAGE_SIZE;
        int end = Math.min(mDatas.size(), start + PAGE_SIZE);
        return new int[]{start, end};
    }

    public V getCurrentFragment(ViewPager viewPager) {
        // Returns null when the current page has not been instantiated yet or has already been
        // destroyed.
        return mPages.get(viewPager.getCurrentItem());
    }

    public void clearSelectionExcept(int page) {
        for (int i = 0; i < mPages.size(); i++) {
            if (mPages.keyAt(i) != page) {
                mPages.valueAt(i).clearSelection();
            }
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 0 items give 0 pages, 4 items give 1 page, and 5 items give 2 pages.
        return (mDatas.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        V widget = (V) ListWidgetView.instantiate(mContext, mWidgetClass.getName());
        int[] range = getItemSetForPage(position);
        // subList returns a view backed by mDatas, not a copy, so structural changes to mDatas
        // made afterwards affect what the page holds.
        widget.setDatas(mDatas.subList(range[0], range[1]));
        widget.setOnItemClickListener(mOnItemClickListener);
        container.addView(widget);
        mPages.put(position, widget);
        return widget;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the entry keeps mPages limited to attached pages, so later listener and
        // selection updates skip destroyed widgets.
        mPages.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the widget view itself as the page key.
        return view == object;
    }
}
