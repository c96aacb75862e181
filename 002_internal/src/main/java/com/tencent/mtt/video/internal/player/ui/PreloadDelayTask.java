package com.tencent.mtt.video.internal.player.ui;

/**
 * The preloaded page has done its job; its web view is dropped.
 */
class PreloadDelayTask implements Runnable {
  final VideoPauseAdvController controller;

  PreloadDelayTask(VideoPauseAdvController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.destroyPreloadProxy();
  }
}
