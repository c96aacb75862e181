package com.tencent.mtt.video.internal.player.ui;

/**
 * After the bubble went away the player's controls work again.
 */
class BubbleDismissTask implements Runnable {
  final BubbleBaseController controller;

  BubbleDismissTask(BubbleBaseController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.player.setControlsEnabled(true);
  }
}
