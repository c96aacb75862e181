/*
 * Supplies a fixed list of pages to a ViewPager. Each page is the view stored at its position; it
 * is added to the pager when instantiated and removed when destroyed. Because the page object
 * returned is the view itself, the identity check in isViewFromObject is enough to match them.
 */
package com.tencent.navibiz.setting.locator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;

/**
 * 自定义车标ViewPage适配器
 */
public class MineLocatorSquarePageAdapter extends PagerAdapter {
    /**
     * Starts empty, so the adapter still reports zero pages when the constructor gets null.
     */
    public ArrayList<View> viewList = new ArrayList<>();

    public MineLocatorSquarePageAdapter(ArrayList<View> views) {
        if (views != null) {
            // Keeps the caller's list itself, not a copy, so later changes to it reach the pager
            // only after the caller notifies the adapter.
            viewList = views;
        } else {
            TLog.e("MineLocatorSquarePageAdapter", "viewList is null");
        }
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 把指定位置的视图添加到容器中并返回。
     * @param container 如果给ViewPager添加View对象，那么container就是ViewPager的本身。
     * @param position  就是当前Item的位置。
     * @return 添加到容器中的视图。
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (viewList != null && viewList.size() != 0 && position < viewList.size()) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        } else {
            TLog.e("MineLocatorSquarePageAdapter", "mViewList is null or empty or position >= mViewList.size()");
            // 如果列表为空或位置越界，返回一个空的视图
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }
    }

    /**
     * 从容器中移除当前的视图。
     * @param container ViewPager本身
     * @param position  当前视图的位置
     * @param object    被销毁的对象
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
