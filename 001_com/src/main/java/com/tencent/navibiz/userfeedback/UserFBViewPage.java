/*
 * A ViewPager whose pages cannot be swiped. Both touch methods return false, so drags neither
 * scroll it nor are taken from child views, and pages change only through setCurrentItem. The
 * remaining overrides just delegate to ViewPager.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动的ViewPager
 */
public class UserFBViewPage extends ViewPager {
    public UserFBViewPage(@NonNull Context context) {
        super(context);
    }

    public UserFBViewPage(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views receive every touch event.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }
}
