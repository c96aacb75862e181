package com.tencent.mtt.video.internal.player.ui;

/**
 * Fits the video to the view's new size, after the layout pass.
 */
class SizeChangedTask implements Runnable {
  final WonderVideoView view;

  SizeChangedTask(WonderVideoView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.applyVideoSize();
  }
}
