/*
 * On the looper it is given, message 1 calls reportAndReset on the static recommendation
 * controller; any other code is ignored, so only message 1 has an effect.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 ends the recommendation countdown: exposures and clicks are reported.
 */
class RecommendHandler extends Handler {
  final StaticRecommendController controller;

  RecommendHandler(StaticRecommendController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      controller.reportAndReset();
  }
}
