package com.tencent.smtt.tbs.plus;

import android.view.MotionEvent;

public interface WebViewListener {
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

    boolean onTouchEvent(MotionEvent ev);

    void onScrollChanged(int newX, int newY, int oldX, int oldY);

    void onPageFinished(String url);

    void onPageStarted(String url);
}
