package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 9 closes the volume panel.
 */
class VolumeHandler extends Handler {
  final VolumeController controller;

  VolumeHandler(VolumeController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 9)
      controller.dismissVolumeDialog();
  }
}
