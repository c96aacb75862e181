/*
 * Owns one preload. startCache hands the URL to CacheDispatcher for type detection and keeps the
 * returned CacheParams, whose cache path and percent the getters expose. Cache callbacks decide
 * when enough data has been fetched. Completion, errors, detection failure and reaching a size
 * target all post a PreloadTaskFinisher to the background executor instead of finishing on the
 * callback thread. releaseCache cancels detection and drops the params, after which the getters
 * return null or -1.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.cache.detect.CacheDispatcher;
import com.tencent.mtt.video.internal.cache.detect.CacheParams;
import com.tencent.mtt.video.internal.cache.detect.VideoTypeDetectCallback;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;

import java.util.Map;

public class PreloadTask implements IWonderCacheTaskOwner, VideoTypeDetectCallback {
  public CacheParams cacheRequest;
  public long downloadedSize;
  public String url;

  public synchronized String getUrl() {
    return this.url;
  }

  public synchronized void setDownloadedSize(long size) {
    this.downloadedSize = size;
  }

  public void notifyFinished(final IWonderCacheTask cacheTask) {
    BackgroundExecutor.getInstance().execute(new PreloadTaskFinisher(this, cacheTask));
  }

  public synchronized void setUrl(String url) {
    this.url = url;
  }

  public void startCache(String url, Map<String, String> requestHeaders) {
    this.cacheRequest = CacheDispatcher.getInstance().startDetect(url, this, requestHeaders, null, null);
  }

  public synchronized long getDownloadedSize() {
    return this.downloadedSize;
  }

  public synchronized String getCachePath() {
    return this.cacheRequest != null ? this.cacheRequest.getCachePath() : null;
  }

  public synchronized int getCachePercent() {
    return this.cacheRequest != null ? this.cacheRequest.getCachePercent() : -1;
  }

  public synchronized void releaseCache() {
    if (this.cacheRequest != null) {
      CacheDispatcher.getInstance().cancelDetect(this.cacheRequest, this);
      this.cacheRequest = null;
    }
  }

  public boolean canMemoryCache() {
    return false;
  }

  public boolean supportParallelDownload() {
    return false;
  }

  public void onDataReceived(int dataLength) {
  }

  public void onWonderCacheTaskCreated(IWonderCacheTask cacheTask) {
  }

  public void onCacheInfo(IWonderCacheTask cacheTask) {
    LogUtils.d("PreloadStat", "preload onCacheInfo");
  }

  public int getOwnType() {
    return 1;
  }

  public int getPriority() {
    return 0;
  }

  /**
   * The argument is ignored; the jump target is the local cache path, which is null before
   * detection starts or after release.
   */
  public String getJumpUrl(String Url) {
    return getCachePath();
  }

  public IWonderCacheTaskOwner getTaskOwner() {
    return this;
  }

  public void onCacheError(IWonderCacheTask cacheTask, int errCode, String errdesc) {
    LogUtils.d("PreloadStat", "preload onCacheError");
    LogUtils.d("PreloadStat", "preloadVideo done");
    notifyFinished(cacheTask);
  }

  public void onCacheProgress(IWonderCacheTask cacheTask, int percent, long downloadedSize, int totalSize) {
    LogUtils.d("PreloadStat", "preloadVideo onCacheProgress, download size=" + downloadedSize + ", percent=" + percent);
    // Stores the task's own downloaded count, while the threshold tests below use the callback's
    // downloadedSize argument.
    setDownloadedSize(cacheTask.getDownloadedSize());
    // Stop preloading once enough data for the task type has been downloaded
    if (((CacheTask) cacheTask).getTaskType() == 1 && downloadedSize > 1048576) {
      notifyFinished(cacheTask);
    } else if (((CacheTask) cacheTask).getTaskType() == 0) {
      long totalLen = cacheTask.getContentLength();
      long target;
      // For type 0 the target scales with content length: above 320 MiB it is 5 MiB, above 80 MiB
      // it is 1.5 percent (104857600 bytes gives 1572864), and otherwise it is 1 MiB, which also
      // covers a zero or negative length.
      if (totalLen > 335544320) {
        target = 5242880L;
      } else if (totalLen > 83886080) {
        target = (15 * totalLen) / 1000;
      } else {
        target = 1048576L;
      }
      if (downloadedSize >= target) {
        notifyFinished(cacheTask);
      }
    }
  }

  public void onCacheCompletion(IWonderCacheTask cacheTask, long downloadSize, long totalSize, boolean fromCache) {
    LogUtils.d("PreloadStat", "preload onCacheCompletion");
    notifyFinished(cacheTask);
  }

  public void onDetectTypeError(int errCode, String errdesc) {
    // Detection failed before any cache task exists, so the finisher receives null.
    notifyFinished(null);
  }

  public void onCacheStatusInfo(int infoID, String desc, Bundle extraInfo) {
  }
}
