package com.tencent.navicommon.widget.pulllayout;

import android.view.View;

/**
 * Header or footer of a PullRefreshLayout: supplies its view and the pull distance that triggers
 * a refresh, and follows the pull through its callbacks.
 */
public interface IRefreshView {

    View getRefreshView();

    void setPageNum(int pageNum);

    /**
     * 触发刷新距离, 0 表示使用视图高度
     */
    int getStartRefreshDistance();

    /**
     * 开始拖动
     */
    void onStart(PullRefreshLayout pullRefreshLayout);

    /**
     * 0~1 未到触发刷新, 1 到达松手刷新
     */
    void onPull(PullRefreshLayout pullRefreshLayout, float progress);

    /**
     * 开始刷新
     */
    void onRefresh(PullRefreshLayout pullRefreshLayout);

    /**
     * 刷新结束
     */
    void onComplete(PullRefreshLayout pullRefreshLayout, boolean success);
}
