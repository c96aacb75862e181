/*
 * A LinearLayoutManager whose smooth scrolls end with the target item centred in the RecyclerView,
 * not just scrolled into view. smoothScrollToPosition hands each request to a
 * CenterSmoothScroller, which overrides how the scroll distance is worked out.
 */
package com.tencent.navibiz.navi;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;

/**
 * 中心LayoutManager
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context c) {
        super(c);
    }

    // 重写平滑滚动
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TLog.d("CenterLayoutManager", "smoothScrollToPosition position : " + position);
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // 重写计算滚动距离方法。
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box centre minus view centre and ignores snapPreference; e.g. box 0–1000 and
            // view 800–1000 give 500 − 900 = −400, so the item moves 400 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
