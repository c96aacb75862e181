/*
 * Holds the parameters for caching one url and runs the request that detects its type. start()
 * opens a SimpleCacheRequest over the whole url with this object as listener. At the first
 * response, onProgress records the size, range support and type, cancels the request and reports
 * to CacheDispatcher; an error goes to CacheDispatcher as well. The callbacks added while
 * detection runs are the waiters, and getOwners turns them into task owners. Once the dispatcher
 * has made a task, getCachePercent reads its progress.
 */
package com.tencent.mtt.video.internal.cache.detect;

import android.text.TextUtils;

import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.cache.CacheRequest;
import com.tencent.mtt.video.internal.cache.CacheTask;
import com.tencent.mtt.video.internal.cache.OwnerCallback;
import com.tencent.mtt.video.internal.cache.SimpleCacheRequest;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One type detection and what it found: it connects to the url, tells m3u8 (1), mp4 (0) or
 * anything else (-1) from the response, and keeps the parameters for the cache task.
 */
public class CacheParams implements CacheRequest.DownloadListener {
  private final String url;
  private final Map<String, String> headers;
  private final String fileName;
  private final String cacheDir;
  private final ArrayList<VideoTypeDetectCallback> callbacks = new ArrayList<>();
  private CacheRequest request;
  private int cacheType = -1;
  private long totalSize = -1;
  /**
   * True when the response had no Accept-Ranges header.
   */
  private boolean needReset;
  private String preloadInfo;
  private ByteArrayOutputStream dataStream;
  /**
   * Set by CacheDispatcher after detection; it is volatile because getCachePercent may read it
   * from another thread.
   */
  volatile CacheTask task;

  CacheParams(String url, Map<String, String> headers, String fileName, String cacheDir) {
    this.url = url;
    // The headers are copied, so later changes to the caller's map do not reach the request; null
    // gives an empty map.
    this.headers = headers == null ? new HashMap<>() : new HashMap<>(headers);
    this.fileName = fileName;
    this.cacheDir = cacheDir;
  }

  synchronized void addCallback(VideoTypeDetectCallback callback) {
    // A null or repeated callback is ignored, so an owner is not notified twice.
    if (callback != null && !callbacks.contains(callback))
      callbacks.add(callback);
  }

  synchronized boolean removeCallback(VideoTypeDetectCallback callback) {
    callbacks.remove(callback);
    // True when no callback is left, which CacheDispatcher takes as the signal to cancel the
    // detection.
    return callbacks.isEmpty();
  }

  synchronized ArrayList<VideoTypeDetectCallback> getCallbacks() {
    // A copy, so callers can iterate without holding the lock while callbacks are added or
    // removed.
    return new ArrayList<>(callbacks);
  }

  synchronized ArrayList<IWonderCacheTaskOwner> getOwners() {
    ArrayList<IWonderCacheTaskOwner> owners = new ArrayList<>();
    for (VideoTypeDetectCallback cb : callbacks) {
      // An OwnerCallback contributes its owner if that owner is not null, a callback that is
      // itself an owner contributes itself, and any other callback adds nothing.
      if (cb instanceof OwnerCallback) {
        if (((OwnerCallback) cb).owner != null)
          owners.add(((OwnerCallback) cb).owner);
      } else if (cb instanceof IWonderCacheTaskOwner) {
        owners.add((IWonderCacheTaskOwner) cb);
      }
    }
    return owners;
  }

  void start() {
    // Start 0 and length -1 send no Range header, so the request asks for the whole resource.
    request = new SimpleCacheRequest(url, null, 0L, -1L);
    request.setHeaders(headers);
    request.setDownloadListener(this);
    request.start();
  }

  void cancel() {
    if (request != null)
      request.cancel();
  }

  public String getUrl() {
    return url;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getFileName() {
    return fileName;
  }

  public String getCacheDir() {
    return cacheDir;
  }

  public int getCacheType() {
    return cacheType;
  }

  public long getTotalSize() {
    return totalSize;
  }

  public boolean isNeedReset() {
    return needReset;
  }

  public String getPreloadInfo() {
    return preloadInfo;
  }

  public ByteArrayOutputStream getDataStream() {
    return dataStream;
  }

  /**
   * The detection's own request; a task may go on with it while it is still connected.
   */
  public CacheRequest getPreparedRequest() {
    return request;
  }

  /**
   * The folder the task caches into.
   */
  public String getCachePath() {
    String root = TextUtils.isEmpty(cacheDir) ? VideoManager.getInstance().getWonderCacheManager().getCacheRoot() : cacheDir;
    // An empty cacheDir falls back to the manager's cache root, giving root + "/." + MD5 of the
    // url: a hidden folder per url.
    return root + "/." + Md5Utils.getMD5(url);
  }

  public int getCachePercent() {
    CacheTask t = task;
    return t == null ? 0 : t.getProgress();
  }

  static int detectType(String url, String mimeType) {
    String mime = mimeType == null ? "" : mimeType.toLowerCase();
    String path = url.toLowerCase();
    int query = path.indexOf('?');
    if (query >= 0)
      path = path.substring(0, query);
    if (mime.contains("mpegurl") || path.endsWith(".m3u8"))
      return 1;
    if (mime.contains("mp4") || path.endsWith(".mp4"))
      return 0;
    return -1;
  }

  @Override
  public void onProgress(CacheRequest req, long total, String mimeType) {
    // A response that arrives after cancel() is ignored.
    if (req.getState() == CacheRequest.State.STOPPED)
      return;
    totalSize = total;
    needReset = req.getHeader("Accept-Ranges") == null;
    cacheType = detectType(url, mimeType);
    // Only the headers are needed, so the body is not downloaded; onWriteData returning -1 also
    // stops any chunk that still arrives.
    req.cancel();
    CacheDispatcher.getInstance().onDetected(this);
  }

  @Override
  public int onWriteData(CacheRequest req, byte[] data, int offset, int length, long position) {
    return -1;
  }

  @Override
  public void onDownloadCompleted(CacheRequest req) {
  }

  @Override
  public void onDownloadError(CacheRequest req, int errorCode, String message) {
    CacheDispatcher.getInstance().onDetectError(this, errorCode, message);
  }
}
