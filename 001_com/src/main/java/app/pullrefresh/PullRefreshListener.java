/*
 * Callbacks that a PullRefreshLayout client implements to follow a pull gesture's progress and the
 * refresh state changes. The client also supplies the refresh view and the pull distance that
 * triggers a refresh.
 */
package app.pullrefresh;

import android.view.View;

import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;

public interface PullRefreshListener {

    void onPullStart(PullRefreshLayout refreshLayout);

    /**
     * 0~1  .未到触发刷新
     * 1~∞ .到达触发松手刷新阶段
     */
    void onPullProgress(PullRefreshLayout refreshLayout, float progress);


    void onPullEnd(PullRefreshLayout refreshLayout);


    void setPageNum(int pageNum);


    /**
     * 刷新状态回调
     *
     * @param refreshing true 开始刷新. false 结束刷新
     */
    void onRefreshingChanged(PullRefreshLayout refreshLayout, boolean refreshing);

    /**
     * 刷新视图
     */
    View getRefreshView();

    /**
     * 触发刷新距离
     */
    int getStartRefreshDistance();
}
