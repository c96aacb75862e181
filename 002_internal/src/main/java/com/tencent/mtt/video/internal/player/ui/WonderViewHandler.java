package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 applies the navigation bar state again, after the window settled.
 */
class WonderViewHandler extends Handler {
  final WonderVideoView view;

  WonderViewHandler(WonderVideoView view) {
    super(Looper.getMainLooper());
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      view.player.updateNavigationBarStatus(view);
  }
}
