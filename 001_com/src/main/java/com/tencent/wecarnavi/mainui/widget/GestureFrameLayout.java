/*
 * Lets a GestureDispatcher see every touch event that reaches this frame layout, before normal
 * dispatch to its children.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.mainui.util.gesture.GestureDispatcher;

/**
 * 手势帧布局
 */
public class GestureFrameLayout extends FrameLayout {
    private GestureDispatcher gestureRecognizer = null;

    public GestureFrameLayout(Context context) {
        super(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The recognizer only observes: its result is ignored, so children still receive every
        // event and may consume it.
        if (gestureRecognizer != null) {
            gestureRecognizer.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setGestureRecognizer(GestureDispatcher gestureRecognizer) {
        this.gestureRecognizer = gestureRecognizer;
    }
}
