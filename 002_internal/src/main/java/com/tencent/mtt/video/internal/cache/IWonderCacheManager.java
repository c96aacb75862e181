package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;

import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;

import java.util.Map;

/**
 * Creates or joins the cache task for a url.
 */
public interface IWonderCacheManager {
  /**
   * Type -1 detects the type first; the bundle, when given, receives "isNewTask".
   */
  IWonderCacheTask createCacheTask(int type, String url, String fileName, String cacheDir, Map<String, String> headers, IWonderCacheTaskOwner owner, Bundle bundle);
}
