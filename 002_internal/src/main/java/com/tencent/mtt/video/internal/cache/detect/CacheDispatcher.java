/*
 * Runs at most one type detection per url at a time. startDetect reuses the CacheParams already
 * running for a url and only adds the caller's callback; otherwise it registers new params and
 * starts them. A url leaves the detecting map when detection succeeds, fails or loses its last
 * callback. onDetected then asks the cache manager for a task built from the params, and
 * onDetectError passes the error to each waiting callback. Both check that the map still holds the
 * same params, so a late result from a cancelled detection is ignored.
 */
package com.tencent.mtt.video.internal.cache.detect;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Detects the type of a video url, one detection per url shared by all who ask, and then starts
 * the cache task with every waiting owner.
 */
public class CacheDispatcher {
  private static final String TAG = "CacheDispatcher";
  private static CacheDispatcher sInstance;
  private final HashMap<String, CacheParams> detecting = new HashMap<>();

  public static synchronized CacheDispatcher getInstance() {
    if (sInstance == null)
      sInstance = new CacheDispatcher();
    return sInstance;
  }

  public CacheParams startDetect(String url, VideoTypeDetectCallback callback, Map<String, String> headers, String fileName, String cacheDir) {
    CacheParams params;
    boolean start = false;
    synchronized (detecting) {
      params = detecting.get(url);
      if (params == null) {
        params = new CacheParams(url, headers, fileName, cacheDir);
        detecting.put(url, params);
        start = true;
      }
      params.addCallback(callback);
    }
    LogUtils.d(TAG, "startDetect:" + url + ", new:" + start);
    // Only the caller that created the params starts them, so each url is requested once however
    // many callers ask.
    if (start)
      params.start();
    return params;
  }

  /**
   * The detection stops once nobody waits for it.
   */
  public void cancelDetect(CacheParams params, VideoTypeDetectCallback callback) {
    if (params == null)
      return;
    synchronized (detecting) {
      // removeCallback returns true only when no callback is left; until then the detection keeps
      // running for the others.
      if (!params.removeCallback(callback))
        return;
      if (detecting.get(params.getUrl()) == params)
        detecting.remove(params.getUrl());
    }
    params.cancel();
  }

  public ArrayList<IWonderCacheTaskOwner> getOwners(CacheParams params) {
    return params.getOwners();
  }

  void onDetected(CacheParams params) {
    synchronized (detecting) {
      if (detecting.get(params.getUrl()) != params)
        return;
      detecting.remove(params.getUrl());
    }
    LogUtils.d(TAG, "detected type " + params.getCacheType() + " for " + params.getUrl());
    params.task = VideoManager.getInstance().getWonderCacheManager().startTaskFromParams(params);
  }

  void onDetectError(CacheParams params, int errorCode, String message) {
    synchronized (detecting) {
      if (detecting.get(params.getUrl()) != params)
        return;
      detecting.remove(params.getUrl());
    }
    for (VideoTypeDetectCallback cb : params.getCallbacks())
      cb.onDetectTypeError(errorCode, message);
  }
}
