/*
 * A LinearLayout whose content is the paging list's loading layout, inflated into it by both
 * constructors.
 */
package com.tencent.wecarnavi.naviui.widget.PagingListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.naviui.AppResources;

public class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views as children of this layout.
        inflate(getContext(), AppResources.Layout.paging_listview_loading_view, this);
    }
}
