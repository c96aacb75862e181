package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;

import com.tencent.mtt.video.internal.player.share.SharePanelLauncher;

/**
 * The share panel is up: the control panel takes focus again.
 */
class BundleCallback implements SharePanelLauncher.Callback {
  final PlayerController controller;

  BundleCallback(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onResult(Bundle result) {
    controller.restoreControlView();
  }
}
