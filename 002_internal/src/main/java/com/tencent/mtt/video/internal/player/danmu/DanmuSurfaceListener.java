package com.tencent.mtt.video.internal.player.danmu;

/**
 * When the danmu view comes up it is set to the video's position.
 */
class DanmuSurfaceListener implements VideoDanmuSurfaceView.SurfaceListener {
  final DanmuManager manager;

  DanmuSurfaceListener(DanmuManager manager) {
    this.manager = manager;
  }

  @Override
  public void onSurfaceCreated() {
    if (manager.playerController != null)
      manager.seekTo(manager.playerController.getCurrentPosition());
  }

  @Override
  public void onSurfaceDestroyed() {
  }
}
