package com.tencent.mtt.video.internal.player.danmu;

/**
 * Once a second: the danmu requests follow the playback position.
 */
class DanmuTicker implements Runnable {
  final DanmuManager manager;

  DanmuTicker(DanmuManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (manager.playerController == null)
      return;
    manager.onPlayProgress(manager.playerController.getCurrentPosition());
    manager.handler.postDelayed(this, 1000L);
  }
}
