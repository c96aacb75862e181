package com.tencent.mtt.video.internal.cache;

import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;

/**
 * Ends a preload once it has enough data: the preload leaves the task, which stops if nobody
 * else uses it.
 */
class PreloadTaskFinisher implements Runnable {
  final PreloadTask task;
  final IWonderCacheTask cacheTask;

  PreloadTaskFinisher(PreloadTask task, IWonderCacheTask cacheTask) {
    this.task = task;
    this.cacheTask = cacheTask;
  }

  @Override
  public void run() {
    PreloadManager.getInstance().stopTask(cacheTask, task);
  }
}
