/*
 * Header view for a pull-to-refresh list that changes its prompt text as the pull moves. The
 * constructor inflates the header layout and keeps its text and arrow views. The pull layout gets
 * the header through getRefreshView. Only onPullProgress acts; the other pull callbacks are empty.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;

import app.pullrefresh.PullRefreshListener;

public class UserFeedbackListRefreshView extends LinearLayout implements PullRefreshListener {
    public View refreshView;
    public int pageNum =1;
    public boolean isEndOfList;
    public TextView contentText;
    public ImageView arrowView;
    /**
     * Instantiates a new User feedback list refresh view.
     *
     * @param context the context
     */
    public UserFeedbackListRefreshView(Context context,boolean isEndOfList) {
        super(context, null);
        this.isEndOfList = isEndOfList;
        // Inflated with no parent and never added to this LinearLayout, so the header reaches the
        // screen only through getRefreshView.
        refreshView = LayoutInflater.from(context).inflate(R.layout.layout_result_list_refresh_view, null, false);
        contentText = refreshView.findViewById(R.id.tv_content);
        arrowView = refreshView.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onRefreshingChanged(PullRefreshLayout refreshLayout, boolean isRefreshing) {

    }

    @Override
    public void onPullStart(PullRefreshLayout refreshLayout) {

    }

    @Override
    public void onPullEnd(PullRefreshLayout refreshLayout) {

    }

    @Override
    public void onPullProgress(PullRefreshLayout refreshLayout, float offsetPercent) {
        // A fraction below 1 means the pull has not reached full distance and shows the start
        // prompt. At 1 or more, both branches set the same end text whatever isEndOfList is.
        if (offsetPercent < 1) {
            contentText.setText("开始加载");
        } else {
            if (isEndOfList) {
                contentText.setText("结束加载");
            } else {
                contentText.setText("结束加载");
            }
        }
    }

    @Override
    public int getStartRefreshDistance() {
        // Zero start distance.
        return 0;
    }

    @Override
    public View getRefreshView() {
        return refreshView;
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
