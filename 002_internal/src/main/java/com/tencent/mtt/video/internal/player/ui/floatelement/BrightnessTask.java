package com.tencent.mtt.video.internal.player.ui.floatelement;

/**
 * Changes the volume by a drag distance: up raises, down lowers.
 */
class BrightnessTask implements Runnable {
  final VolumeController controller;
  final float distance;

  BrightnessTask(VolumeController controller, float distance) {
    this.controller = controller;
    this.distance = distance;
  }

  @Override
  public void run() {
    new VolumeGestureTask(controller, distance).run();
  }
}
