package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The progress bar's messages: 100 and 104 update the progress, 101 updates it after the
 * delay it carries, 102 updates the rate, 103 goes back to the loading state.
 */
class ProgressMessageHandler extends Handler {
  final ProgressBarController controller;

  ProgressMessageHandler(ProgressBarController controller) {
    super(Looper.getMainLooper());
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 100:
      case 104:
        controller.updateProgressUI();
        break;
      case 101:
        sendEmptyMessageDelayed(100, msg.obj instanceof Integer ? (Integer) msg.obj : 0);
        break;
      case 102:
        controller.updateRateText();
        break;
      case 103:
        controller.restoreLoadingState();
        break;
      default:
        break;
    }
  }
}
