package com.tencent.navibiz.widget.pulllayout;

import android.content.Context;

/**
 * Footer used when none is set: the header's text line with load-more wording.
 */
public class DefaultFooterView extends DefaultHeaderView {
    public DefaultFooterView(Context context) {
        super(context);
        pullText = "上拉加载更多";
        releaseText = "松开加载更多";
        refreshingText = "正在加载";
    }
}
