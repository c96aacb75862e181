/*
 * Turns GestureDetector callbacks into actions on a VideoGestureDispatcher by reading and writing
 * its gesture fields directly. A down event resets the action to 3 and clears the seek position.
 * In screen mode 103, a scroll drags the small window. In other modes, a scroll adjusts progress,
 * brightness or the seek position, depending on its direction and which half of the screen it
 * started in. In mode 103 a tap toggles play on a quick second tap; in other modes it shows the
 * controls.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.common.utils.LogUtils;
import com.tencent.tbs.common.stat.TBSStatManager;

class VideoGestureListener implements GestureDetector.OnGestureListener
{
  final VideoGestureDispatcher dispatcher;
  
  VideoGestureListener(VideoGestureDispatcher dispatcher)
  {
    this.dispatcher = dispatcher;
  }
  
  @Override
  public boolean onDown(MotionEvent e)
  {
    LogUtils.d("VideoGestureDispatcher", "onDown");
    // Each touch starts with action 3 and no seek target (-1). Action 3 is one of the two states
    // in which the horizontal branch of onScroll may seek.
    dispatcher.gestureAction = 3;
    dispatcher.gestureSeekPos = -1;
    return true;
  }
  
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return false;
  }
  
  @Override
  public void onLongPress(MotionEvent e)
  {
    LogUtils.d("VideoGestureDispatcher", "onLongPress");
  }
  
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    if ((dispatcher.player.getScreenMode() == 103) && (e2 != null))
    {
      dispatcher.flingOffsetX = e2.getRawX();
      dispatcher.flingOffsetY = e2.getRawY();
      // Once the action is 8, every further scroll moves the window. Before that, the finger must
      // travel more than clickThreshold on either axis. Example: threshold 10, start x 100,
      // current x 115 starts the drag.
      if (dispatcher.gestureAction == 8) {
        dispatcher.sendMoveLiteWndMsg();
      } else if ((Math.abs(dispatcher.flingOffsetX - dispatcher.touchStartX) > dispatcher.clickThreshold) || (Math.abs(dispatcher.flingOffsetY - dispatcher.touchStartY) > dispatcher.clickThreshold)) {
        dispatcher.gestureAction = 8;
        dispatcher.beginGesture();
        dispatcher.sendMoveLiteWndMsg();
      }
    }
    else if ((!dispatcher.listener.isGestureLocked()) && (!dispatcher.touchInStatusBar) && (dispatcher.listener.isPlaybackReady()) && (e2 != null) && (e1 != null))
    {
      // A mostly vertical scroll is used only while playback is not completed. A start x right of
      // maxDimension / 2 adjusts progress; otherwise it adjusts brightness. For example, with 1920
      // a start at x 1200 adjusts progress.
      if ((Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY())) && (!dispatcher.listener.getIsCompletioned()))
      {
        if (e1.getX() > dispatcher.maxDimension / 2) {
          dispatcher.adjustProgress(distanceY);
        } else {
          dispatcher.adjustBrightness(distanceY);
        }
      }
      else if ((Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) && (Math.abs(e1.getX() - e2.getX()) > 20.0F))
      {
        // A horizontal seek also needs more than 20 px of horizontal travel, the action to be 6 or
        // 3, and the player to report a busy state.
        if (((dispatcher.gestureAction == 6) || (dispatcher.gestureAction == 3)) && (dispatcher.player.isBusyState())) {
          dispatcher.seekByGesture(distanceX);
        }
      }
    }
    // The scroll is reported as consumed even when no branch acted on it.
    return true;
  }
  
  @Override
  public void onShowPress(MotionEvent e)
  {
    LogUtils.d("VideoGestureDispatcher", "onShowPress");
  }
  
  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    boolean consumed = true;
    LogUtils.d("VideoGestureDispatcher", "onSingleTapUp");
    dispatcher.dispatchPendingEvents(false);
    if (dispatcher.player.getScreenMode() == 103)
    {
      // Two taps less than 275 ms apart count as a double tap. For example, taps at 1000 and 1200
      // ms give 200 < 275. The first tap stores its time and schedules message 13 after 275 ms,
      // and the second tap cancels it before toggling playback.
      boolean isDoubleClick = Math.abs(System.currentTimeMillis() - dispatcher.lastTouchTime) < 275L;
      if (isDoubleClick)
      {
        dispatcher.handler.removeMessages(13);
        dispatcher.listener.togglePlayPause();
        TBSStatManager.getInstance().userBehaviorStatistics("N339");
      }
      else
      {
        dispatcher.lastTouchTime = System.currentTimeMillis();
        dispatcher.handler.sendEmptyMessageDelayed(13, 275L);
        consumed = false;
      }
    }
    else
    {
      dispatcher.listener.showControls();
      consumed = false;
    }
    return consumed;
  }
}
