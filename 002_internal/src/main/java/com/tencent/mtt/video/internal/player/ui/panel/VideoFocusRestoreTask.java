package com.tencent.mtt.video.internal.player.ui.panel;

/**
 * Gives the full control panel its focus back, so keys keep reaching it.
 */
class VideoFocusRestoreTask implements Runnable {
  final VideoMediaControllerView panel;

  VideoFocusRestoreTask(VideoMediaControllerView panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    if (panel.getParent() != null)
      panel.requestFocus();
  }
}
