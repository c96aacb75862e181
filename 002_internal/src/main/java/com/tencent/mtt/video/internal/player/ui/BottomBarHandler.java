/*
 * Runs on the looper it is given and turns message 1 into another call to the controller's
 * scheduleShow; every other message code is ignored.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 tries again to show the bottom bar.
 */
class BottomBarHandler extends Handler {
  final BottomBarRecomController controller;

  BottomBarHandler(BottomBarRecomController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      controller.scheduleShow();
  }
}
