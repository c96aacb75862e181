/*
 * Runs the gesture dispatcher's deferred work on the looper it is given. Message 17 moves the
 * window to the accumulated fling offsets, 10 seeks the player to the pending gesture position, 13
 * forwards a seek request, and 18 resizes by the Float distance carried in msg.obj.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.common.utils.LogUtils;

class GestureMessageHandler extends Handler {

  final VideoGestureDispatcher dispatcher;

  GestureMessageHandler(VideoGestureDispatcher dispatcher, Looper looper) {
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 17:
        dispatcher.moveLiteWindow((int) dispatcher.flingOffsetX, (int) dispatcher.flingOffsetY, 8);
        break;
      case 10:
        // -1 means no gesture seek is pending; seekFlag is cleared before the seek runs.
        if (dispatcher.gestureSeekPos != -1) {
          dispatcher.seekFlag = 0;
          LogUtils.d("VideoGestureDispatcher", "gestureSeek,seekTo(gestureSeekPos) = " + this.dispatcher.gestureSeekPos);
          dispatcher.player.seekToPosition(this.dispatcher.gestureSeekPos, true);
        }
        break;
      case 13:
        dispatcher.listener.onSeekRequest();
        break;
      case 18:
        float distance = (Float) msg.obj;
        dispatcher.onGestureMove(distance, dispatcher.touchCorner);
        break;
      default:
        break;
    }
  }
}
