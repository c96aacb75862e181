/*
 * Handler bound to a given looper: a message whose what is 100 makes the controller show its ad
 * text on that looper's thread. Any other message is ignored.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 100 shows the ad text.
 */
class AdvMessageHandler extends Handler {
  final QbDownloadAdvController controller;

  AdvMessageHandler(QbDownloadAdvController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 100)
      controller.showAdvText();
  }
}
