/*
 * On the looper it is given, message 1 calls showDialogIfNotShown on the controller; other codes
 * are dropped, so posting them does nothing.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 shows the recommendation dialog.
 */
class RecommendDialogHandler extends Handler {
  final StaticRecommendDialogController controller;

  RecommendDialogHandler(StaticRecommendDialogController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      controller.showDialogIfNotShown();
  }
}
