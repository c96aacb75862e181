/*
 * Shows a short toast with the popup view's context each time it runs.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.widget.Toast;

/**
 * Tells the user the share failed.
 */
class ShareFailedTask implements Runnable {
  final SharePopupView view;

  ShareFailedTask(SharePopupView view) {
    this.view = view;
  }

  @Override
  public void run() {
    Toast.makeText(view.getContext(), "分享失败...", Toast.LENGTH_SHORT).show();
  }
}
