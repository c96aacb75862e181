package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.widget.Toast;

import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Shows a download hint.
 */
class ShowHintTask implements Runnable {
  final BubbleDownloadManager manager;
  final String text;

  ShowHintTask(BubbleDownloadManager manager, String text) {
    this.manager = manager;
    this.text = text;
  }

  @Override
  public void run() {
    VideoManager.getInstance().getVideoHost().showToast(text, Toast.LENGTH_SHORT);
  }
}
