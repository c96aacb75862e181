package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 creates the pause dialog, 3 shows it once the page is preloaded.
 */
class PauseAdvHandler extends Handler {
  final VideoPauseAdvController controller;

  PauseAdvHandler(VideoPauseAdvController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      controller.tryCreateDialog();
    else if (msg.what == 3)
      controller.showDialog();
  }
}
