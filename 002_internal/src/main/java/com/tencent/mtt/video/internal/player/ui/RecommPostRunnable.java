package com.tencent.mtt.video.internal.player.ui;

/**
 * After the recommendation data arrived, the floating ad is refreshed.
 */
class RecommPostRunnable implements Runnable {
  final H5VideoProductOperationController controller;

  RecommPostRunnable(H5VideoProductOperationController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.onPlayerPrepared();
  }
}
