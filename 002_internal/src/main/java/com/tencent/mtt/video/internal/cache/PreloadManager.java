/*
 * Process-wide registry of preload tasks, keyed by URL. preloadVideo starts a PreloadTask only
 * when the URL is non-null, the cache has at least 20 MiB free, no regular cache task or cache
 * directory exists for the URL, and no more than 20 preloads are registered. stopTask and
 * bindCacheTask release the preload and ask the cache manager to stop the matching cache task.
 * Every map access locks the map itself, so the check-then-insert in preloadVideo is atomic.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadManager {
  private static PreloadManager instance = null;
  private Map<String, PreloadTask> tasks = new ConcurrentHashMap<>();
  private String logTag = "PreloadManager";

  /**
   * Created lazily under the class lock, so concurrent first calls share one instance.
   */
  public static synchronized PreloadManager getInstance() {
    if (instance == null) {
      instance = new PreloadManager();
    }
    return instance;
  }

  private void putTask(String url, PreloadTask preloadTask) {
    synchronized (this.tasks) {
      this.tasks.put(url, preloadTask);
    }
  }

  private int taskCount() {
    synchronized (this.tasks) {
      return this.tasks.size();
    }
  }

  private void releaseTask(String url) {
    synchronized (this.tasks) {
      PreloadTask task = getTask(url);
      if (task != null) {
        task.releaseCache();
        removeTask(url);
        return;
      }
    }
  }

  private PreloadTask removeTask(String url) {
    synchronized (this.tasks) {
      return this.tasks.remove(url);
    }
  }

  public PreloadTask getTask(String url) {
    synchronized (this.tasks) {
      return this.tasks.get(url);
    }
  }

  public PreloadTask preloadVideo(String url, Map<String, String> requestHeaders) {
    PreloadTask task = null;
    LogUtils.d(this.logTag, "preloadVideo url = " + url);
    // Rejects only when more than 20 tasks are registered, so a 21st task can still be added.
    if (url == null || taskCount() > 20) {
      return null;
    }
    if (VideoManager.getInstance().getWonderCacheManager().getCacheFreeSpace() < 20971520) {
      LogUtils.d(this.logTag, "preloadVideo no free space!");
      return null;
    } else if (VideoManager.getInstance().getWonderCacheManager().getTask(url) != null) {
      LogUtils.d(this.logTag, "preloadVideo cacheTask exist");
      return null;
    } else {
      synchronized (this.tasks) {
        PreloadTask task2 = getTask(url);
        if (task2 != null) {
          LogUtils.d(this.logTag, "preloadVideo2 cacheTask exist");
          task = task2;
        } else {
          // A cache type of 0 or 1 leaves task null, so the caller gets null and nothing is
          // registered.
          int dirState = VideoManager.getInstance().getWonderCacheManager().getCacheTypeForUrl(url);
          if (dirState == 0 || dirState == 1) {
            LogUtils.d(this.logTag, "PreloadVideo cache dir existed, don't start preload task");
          } else {
            task = new PreloadTask();
            task.setUrl(url);
            // Registered inside the lock and before startCache, so a concurrent call for the same
            // URL returns this task instead of starting a second one.
            putTask(url, task);
            task.startCache(url, requestHeaders);
          }
        }
      }
    }
    return task;
  }

  boolean stopTask(IWonderCacheTask cacheTask, PreloadTask task) {
    if (task != null) {
      LogUtils.d(this.logTag, "preloadVideo stopPreloadVideo url:" + task.getUrl());
      releaseTask(task.getUrl());
      VideoManager.getInstance().getWonderCacheManager().stopCacheTask(cacheTask, task);
      return true;
    }
    return false;
  }

  public void bindCacheTask(String url) {
    if (url != null) {
      PreloadTask task = getTask(url);
      // Does nothing when no preload task exists for the URL, because stopTask then returns false
      // without touching the cache task.
      stopTask(VideoManager.getInstance().getWonderCacheManager().getTask(url), task);
    }
  }
}
