package com.tencent.mtt.video.browser.export.wc;

/**
 * The cache task manager as the host sees it.
 */
public interface IWonderCacheTaskMgr {
  /**
   * Detaches the owner; returns true when that was the last owner and the task stopped.
   */
  boolean stopCacheTask(IWonderCacheTask task, IWonderCacheTaskOwner owner);
}
