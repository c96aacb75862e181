/*
 * Packages a cache-task pause so it can be handed to a thread or executor. run calls task.pause
 * with the stored cleanQueue flag.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.mtt.video.internal.cache.CacheTask;

/**
 * Pauses the player's cache task in the background.
 */
class PauseCacheTaskRunnable implements Runnable {
  final WonderPlayer player;
  final CacheTask task;
  final boolean cleanQueue;

  PauseCacheTaskRunnable(WonderPlayer player, CacheTask task, boolean cleanQueue) {
    this.player = player;
    this.task = task;
    this.cleanQueue = cleanQueue;
  }

  @Override
  public void run() {
    task.pause(cleanQueue);
  }
}
