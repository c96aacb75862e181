package com.tencent.mtt.video.internal.player.danmu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.common.utils.LogUtils;

/**
 * Message 3 is a failed barrage request; it is only logged, the next heartbeat asks again.
 */
class BarrageHandler extends Handler {
  final BarrageController controller;

  BarrageHandler(BarrageController controller, Looper looper) {
    super(looper);
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 3)
      LogUtils.d("BarrageHandler", "barrage request failed: " + msg.obj);
  }
}
