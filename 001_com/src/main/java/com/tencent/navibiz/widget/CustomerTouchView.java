/*
 * Turns a touch into a click only if the finger rose within 10 pixels, on each axis, of where it
 * went down; larger movements are only logged. The view consumes every touch event itself. The
 * overridden setOnClickListener keeps the listener in its own field without calling super, so
 * View's built-in click handling never sees it, and only handleClick invokes it.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;

/**
 * 带有消除误点击的功能
 */
public class CustomerTouchView extends View {

    public long downTime;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public OnClickListener clickListener;

    public CustomerTouchView(Context context) {
        super(context);
    }

    public CustomerTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the press position that the release is compared against.
     */
    public final void recordDown(MotionEvent event) {
        downTime = SystemClock.uptimeMillis();
        downX = event.getX();
        downY = event.getY();
    }

    public final boolean isTooMuchMove() {
        float distanceX = Math.abs(upX - downX);
        float distanceY = Math.abs(upY - downY);
        TLog.d("CustomerTouchView", "tooMuchMove distanceX = " + distanceX + ",distanceY = " + distanceY);
        // The comparison is strict, so exactly 10 pixels still counts as a click: a press at (100,
        // 100) released at (108, 111) moves 11 pixels vertically and is treated as a move.
        if (distanceX > 10 || distanceY > 10) {
            return true;
        }
        return false;
    }

    public final void handleClick() {
        TLog.w("CustomerTouchView", "handleClickEvent ");
        if (null != clickListener) {
            clickListener.onClick(this);
        }
    }

    public final void handleMove() {
        TLog.d("CustomerTouchView", "handleMoveEvent ");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getAction keeps pointer-index bits, so multi-touch pointer events land in the default
        // case and are ignored.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                break;
            // A cancelled gesture never fires the click, however little it moved.
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();

                if (isTooMuchMove()) {
                    handleMove();
                } else {
                    handleClick();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the rest of the gesture up to ACTION_UP.
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        this.clickListener = listener;
    }
}
