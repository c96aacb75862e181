/*
 * Turns gestures on the drag hint into actions on the owning MoreLiveVideoView. A tap, or a scroll
 * step of 32 pixels or more vertically, hides the hint, and a downward fling faster than the
 * threshold opens the page. Every callback returns false.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.common.utils.LogUtils;

class FlingGestureListener implements GestureDetector.OnGestureListener {

    final MoreLiveVideoView owner;
    final int flingThreshold;

    FlingGestureListener(MoreLiveVideoView moreLiveVideoView, int flingHold) {
        owner = moreLiveVideoView;
        flingThreshold = flingHold;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.hideDragHint();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceY) >= 32.0F) {
            owner.hideDragHint();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        LogUtils.d("MoreLiveVideoView", "TransparentDragView.onFling, velocityX = " + velocityX + ", velocityY = " + velocityY);

        // velocityY is positive for a downward fling, so with a threshold of 6000 a fling at 6500
        // opens the page and an upward fling never does.
        if (velocityY > flingThreshold) {
            owner.showWebView();
        }

        return false;
    }
}
