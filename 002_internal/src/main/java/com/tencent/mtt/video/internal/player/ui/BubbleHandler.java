package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Message 1 schedules the bubble again, 2 shows it for a changed video, 3 marks when it was
 * shown.
 */
class BubbleHandler extends Handler {
  final BubbleBaseController controller;

  BubbleHandler(BubbleBaseController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        controller.scheduleBubble();
        break;
      case 2:
        controller.showBubbleIfNeeded();
        break;
      case 3:
        controller.startTime = SystemClock.uptimeMillis();
        break;
      default:
        break;
    }
  }
}
