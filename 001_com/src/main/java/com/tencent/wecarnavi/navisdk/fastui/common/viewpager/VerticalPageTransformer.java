package com.tencent.wecarnavi.navisdk.fastui.common.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Lays the pages of a pager one above the other instead of side by side. */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's horizontal move and moves the page by its height instead.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
