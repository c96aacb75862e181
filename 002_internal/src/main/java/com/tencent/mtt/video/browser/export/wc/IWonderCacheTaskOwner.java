package com.tencent.mtt.video.browser.export.wc;

import android.os.Bundle;

/**
 * A user of a cache task: a player, a preload or a download. Priority 0 marks a primary owner.
 */
public interface IWonderCacheTaskOwner {
  int getPriority();

  int getOwnType();

  boolean canMemoryCache();

  boolean supportParallelDownload();

  String getJumpUrl(String url);

  IWonderCacheTaskOwner getTaskOwner();

  void onWonderCacheTaskCreated(IWonderCacheTask task);

  void onCacheInfo(IWonderCacheTask task);

  void onCacheProgress(IWonderCacheTask task, int percent, long downloadedSize, int speed);

  void onCacheCompletion(IWonderCacheTask task, long downloadedSize, long totalSize, boolean fromCache);

  void onCacheError(IWonderCacheTask task, int errorCode, String errorDes);

  void onCacheStatusInfo(int statusCode, String errorDes, Bundle extra);

  void onDataReceived(int length);
}
