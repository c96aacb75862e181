package com.tencent.mtt.video.internal.cache;

import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.cache.detect.VideoTypeDetectCallback;

/**
 * Detection callback for an owner that asked for a task by url: a failed detection reaches the
 * owner as a cache error, and the detected task gets the owner.
 */
public class OwnerCallback implements VideoTypeDetectCallback {
  final WonderCacheManager manager;
  public final IWonderCacheTaskOwner owner;

  public OwnerCallback(WonderCacheManager manager, IWonderCacheTaskOwner owner) {
    this.manager = manager;
    this.owner = owner;
  }

  @Override
  public void onDetectTypeError(int errorCode, String errorDes) {
    if (owner != null)
      owner.onCacheError(null, errorCode, errorDes);
  }
}
