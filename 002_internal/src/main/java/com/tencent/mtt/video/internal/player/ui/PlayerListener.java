package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;

/**
 * The control panel's place among the things shown over the video: when an ad or a
 * recommendation takes the space, the panel steps aside.
 */
public class PlayerListener implements PauseAdvListener {
  final Context context;
  final PlayerController controller;

  public PlayerListener(Context context, PlayerController controller) {
    this.context = context;
    this.controller = controller;
  }

  /**
   * The panel comes back when the user touches the video, not when it is let show.
   */
  @Override
  public void onShowRequested() {
  }

  @Override
  public void onHide() {
    controller.hideControlPanel();
  }
}
