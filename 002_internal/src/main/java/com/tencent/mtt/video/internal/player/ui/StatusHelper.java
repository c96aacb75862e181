package com.tencent.mtt.video.internal.player.ui;

import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

/**
 * Shows the status row (time, battery, network) in fullscreen while the panel shows, and hides
 * it when the screen is locked.
 */
public class StatusHelper {
  final PlayerController controller;
  final VideoMediaControllerView panel;
  private boolean updating;
  private boolean locked;

  public StatusHelper(PlayerController controller, VideoMediaControllerView panel) {
    this.controller = controller;
    this.panel = panel;
  }

  public void startStatusUpdate() {
    updating = true;
    panel.refresh();
  }

  public void stopStatusUpdate() {
    updating = false;
  }

  public void toggleStatus() {
    if (updating)
      stopStatusUpdate();
    else
      startStatusUpdate();
  }

  public void onLockedStatus() {
    locked = true;
    stopStatusUpdate();
  }

  public void onUnlockedStatus() {
    locked = false;
    startStatusUpdate();
  }

  public void onScreenModeChanged(int from, int to) {
    if (!locked && updating)
      panel.refresh();
  }
}
