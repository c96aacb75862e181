/*
 * Pull-to-refresh indicator for a paged result list. While the pull is short it shows the current
 * page number. Once the pull reaches the release point, it asks the user to release to load either
 * the previous or the next page, depending on loadPrevious, which is fixed at construction. The
 * page shown is the one last passed to setPageNum, starting at 1.
 */
package com.tencent.navibiz.search.resultlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;

import app.pullrefresh.PullRefreshListener;

public class SearchResultLstRefreshView extends LinearLayout implements PullRefreshListener {
    public View refreshView;
    public TextView hintText;
    public ImageView arrowView;
    public int pageNum = 1;
    public boolean loadPrevious;

    public SearchResultLstRefreshView(Context context, boolean loadPrevious) {
        super(context, null);
        this.loadPrevious = loadPrevious;
        // Inflated with no parent and never added to this LinearLayout; the pull layout receives
        // this inner view through getRefreshView.
        this.refreshView = LayoutInflater.from(context).inflate(R.layout.layout_result_list_refresh_view, null, false);
        hintText = refreshView.findViewById(R.id.tv_content);
        arrowView = refreshView.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onPullStart(PullRefreshLayout refreshView) {

    }

    @Override
    public void onPullProgress(PullRefreshLayout refreshView, float progress) {
        // Progress 1.0 is the release point: at 0.6 the current page text shows, and at 1.0 or
        // more the release prompt for the configured direction shows.
        if (progress < 1.0f) {
            hintText.setText("当前第" + pageNum + "页");
        } else {
            if (loadPrevious) {
                hintText.setText("松开加载上一页");
            } else {
                hintText.setText("松开加载下一页");
            }
        }
    }

    @Override
    public void onRefreshingChanged(PullRefreshLayout refreshView, boolean refreshing) {

    }

    @Override
    public void onPullEnd(PullRefreshLayout refreshView) {

    }

    @Override
    public View getRefreshView() {
        return refreshView;
    }

    @Override
    public int getStartRefreshDistance() {
        return 0;
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
