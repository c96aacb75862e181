/*
 * Shows one centered line of text that moves between the pull, release and refreshing strings as
 * PullRefreshListener events arrive. Subclasses such as DefaultFooterView replace those three
 * public strings in their constructors, and the handlers here then show the new wording.
 */
package com.tencent.navibiz.widget.pulllayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.pullrefresh.PullRefreshListener;

/**
 * Header used when none is set: one line of text that follows the pull state.
 */
public class DefaultHeaderView extends TextView implements PullRefreshListener {
    public String pullText = "下拉刷新";
    public String releaseText = "松开刷新";
    public String refreshingText = "正在刷新";
    public int pageNum = 1;

    public DefaultHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onPullStart(PullRefreshLayout refreshLayout) {
        setText(pullText);
    }

    @Override
    public void onPullProgress(PullRefreshLayout refreshLayout, float progress) {
        // Progress below 1 shows the pull text and 1 or more shows the release text; for example,
        // 0.6 gives pullText and 1.2 gives releaseText.
        setText(progress < 1 ? pullText : releaseText);
    }

    @Override
    public void onPullEnd(PullRefreshLayout refreshLayout) {
    }

    @Override
    public void setPageNum(int pageNum) {
        // The page number is only stored here; this class does not read it.
        this.pageNum = pageNum;
    }

    @Override
    public void onRefreshingChanged(PullRefreshLayout refreshLayout, boolean refreshing) {
        // When refreshing ends, the text goes back to the pull text rather than the release text.
        setText(refreshing ? refreshingText : pullText);
    }

    @Override
    public View getRefreshView() {
        // The header is its own refresh view, so the layout shows this TextView directly.
        return this;
    }

    @Override
    public int getStartRefreshDistance() {
        return 0;
    }
}
