package com.tencent.mtt.video.internal.media;

import com.tencent.mtt.video.internal.cache.CacheTask;

/**
 * Detaches the player from its cache task in the background, so the task can stop when no other
 * owner needs it.
 */
class StopCacheTaskRunnable implements Runnable {
  final WonderPlayer player;
  final CacheTask task;

  StopCacheTaskRunnable(WonderPlayer player, CacheTask task) {
    this.player = player;
    this.task = task;
  }

  @Override
  public void run() {
    task.removeOwner(player);
  }
}
