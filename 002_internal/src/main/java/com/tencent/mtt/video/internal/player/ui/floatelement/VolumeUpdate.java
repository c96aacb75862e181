package com.tencent.mtt.video.internal.player.ui.floatelement;

/**
 * Shows the volume after a step up or down.
 */
class VolumeUpdate implements Runnable {
  final MuteTask task;
  final int volumeOff;
  final int percent;

  VolumeUpdate(MuteTask task, int volumeOff, int percent) {
    this.task = task;
    this.volumeOff = volumeOff;
    this.percent = percent;
  }

  @Override
  public void run() {
    task.controller.showVolumeTip(1, percent + "%", volumeOff == 0);
    task.controller.scheduleMessage(1000);
  }
}
