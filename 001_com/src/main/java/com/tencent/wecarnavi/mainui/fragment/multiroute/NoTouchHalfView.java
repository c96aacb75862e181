/*
 * Inflates a half-screen route layout into a LinearLayout. While no click listener is set, the
 * layout consumes touches that no child handles, so they do not reach views behind it.
 */
package com.tencent.wecarnavi.mainui.fragment.multiroute;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.agent.R;

public class NoTouchHalfView extends LinearLayout {
    public NoTouchHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoTouchHalfView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.route_half_layout, this);
        // Field initializers run before this constructor body, so noTouchListener is already
        // assigned when this null call installs it.
        setOnClickListener(null);
    }

    OnTouchListener noTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    // 这里，如果传入的listener == null的话，那么给这个View一个空的空的onTouchListener
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // A real listener restores normal clicking and removes the touch blocker.
        if (onClickListener != null) {
            super.setOnClickListener(onClickListener);
            setOnTouchListener(null);
        } else {
            setClickable(false);
            setOnTouchListener(noTouchListener);
        }
    }
}
