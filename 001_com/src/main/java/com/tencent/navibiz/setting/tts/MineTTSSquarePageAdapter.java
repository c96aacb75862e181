/*
 * Serves the first pageCount views of a fixed view list to a ViewPager, using each view itself as
 * the page object. instantiateItem adds the stored view to the container, destroyItem removes it,
 * and isViewFromObject compares by identity for that reason. pageCount starts at 2 whatever the
 * list size.
 */
package com.tencent.navibiz.setting.tts;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;

public class MineTTSSquarePageAdapter extends PagerAdapter {
    public ArrayList<View> viewList = new ArrayList<>();//pager对应的数据源
    public int pageCount = 2;
    public MineTTSSquarePageAdapter(ArrayList<View> viewList) {
        if(viewList != null){
            this.viewList = viewList;
        }else {
            TLog.e("MineTTSSquarePageAdapter", "viewList is null");
        }
    }

    /**
     * Accepts only 0 to viewList.size(); after a null constructor argument the list stays empty,
     * so only 0 passes.
     */
    public void setPageCount(int pageCount) {
        if (pageCount >= 0 && pageCount <= viewList.size()) {
            this.pageCount = pageCount;
            notifyDataSetChanged();// 通知 ViewPager 数据已更改
        } else {
            TLog.e("MineTTSSquarePageAdapter", "setPageCount invalid pageCount=" + pageCount + ", mViewList.size()=" + viewList.size());
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(viewList == null || viewList.size() == 0 || position >= viewList.size()){
            TLog.e("MineTTSSquarePageAdapter", "mViewList is null or empty or position >= mViewList.size()");
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
