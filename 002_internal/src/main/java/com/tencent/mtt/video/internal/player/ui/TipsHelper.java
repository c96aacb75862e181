package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;

/**
 * Keeps the panel's tips row in step with the player.
 */
public class TipsHelper {
  final PlayerController controller;
  final Context context;

  public TipsHelper(PlayerController controller, Context context) {
    this.controller = controller;
    this.context = context;
  }

  public void updateTips() {
    controller.refreshControlVisibility();
  }
}
