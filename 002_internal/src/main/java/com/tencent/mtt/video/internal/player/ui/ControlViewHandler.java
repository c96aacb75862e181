/*
 * Bound to the main looper whatever thread builds it, so message 2 closes the share menu on the UI
 * thread; other codes are ignored.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 2 closes the share menu.
 */
class ControlViewHandler extends Handler {
  final VideoControlView view;

  ControlViewHandler(VideoControlView view) {
    super(Looper.getMainLooper());
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 2)
      view.hideShareMenu();
  }
}
