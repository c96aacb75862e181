package com.tencent.wecarnavi.naviui.widget;

import android.support.v4.view.ViewPager;
import com.tencent.wecarnavi.navisdk.fastui.common.viewpager.PageListener;

/** The circle pager's page listener, handing data indexes to the wrapped listener. */
public class PageChangeWrapper extends PageListener {

    public PageChangeWrapper(ViewPager pager) {
        super(pager);
    }
}
