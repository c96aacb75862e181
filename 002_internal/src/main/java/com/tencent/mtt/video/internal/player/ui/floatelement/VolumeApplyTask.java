package com.tencent.mtt.video.internal.player.ui.floatelement;

/**
 * Shows the new volume in the panel, which closes a second later.
 */
class VolumeApplyTask implements Runnable {
  final VolumeController controller;
  final int muted;
  final int percent;

  VolumeApplyTask(VolumeController controller, int muted, int percent) {
    this.controller = controller;
    this.muted = muted;
    this.percent = percent;
  }

  @Override
  public void run() {
    controller.showVolumeTip(1, percent + "%", muted == 0);
    controller.scheduleMessage(1000);
  }
}
