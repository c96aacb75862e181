/*
 * Single-method contract for passing MotionEvents to a gesture recognizer, one event per call.
 */
package com.tencent.wecarnavi.mainui.util.gesture;

import android.view.MotionEvent;

/**
 * 接收触摸事件并识别手势
 */
public interface GestureDispatcher {
    boolean onTouchEvent(MotionEvent event);
}
