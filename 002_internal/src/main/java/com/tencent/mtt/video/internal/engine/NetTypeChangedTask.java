package com.tencent.mtt.video.internal.engine;

/**
 * Tells the players about a changed network type, on the main thread.
 */
class NetTypeChangedTask implements Runnable {
  final NetworkTypeUpdateTask task;

  NetTypeChangedTask(NetworkTypeUpdateTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    VideoManager.getInstance().doNetWorkChanged();
  }
}
