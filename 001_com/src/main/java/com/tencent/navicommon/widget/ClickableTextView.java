/*
 * TextView that stores a copy of each touch event as its view tag before normal touch handling,
 * replacing any earlier tag, so later code reading getTag() sees the latest event.
 */
package com.tencent.navicommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ClickableTextView extends TextView {

    public ClickableTextView(Context context) {
        super(context);
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A copy is stored because the event passed in belongs to the framework's dispatch.
        setTag(MotionEvent.obtain(event));
        return super.onTouchEvent(event);
    }
}
