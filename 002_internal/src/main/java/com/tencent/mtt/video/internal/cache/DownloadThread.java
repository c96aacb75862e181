/*
 * Runs one SimpleCacheRequest off the caller's thread: an already complete cache is reported
 * straight to the callback, otherwise the download starts, and any throwable becomes error -21052
 * plus cleanup.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;

class DownloadThread extends Thread {
  final SimpleCacheRequest downloader;

  DownloadThread(SimpleCacheRequest downloader) {
    this.downloader = downloader;
  }

  public void run() {
    try {
      if (this.downloader.isCacheCompleted()) {
        this.downloader.completed = true;
        if (this.downloader.callbackComponent != null) {
          this.downloader.callbackComponent.onDownloadCompleted(this.downloader);
        }
      } else {
        this.downloader.startDownload();
      }
    } catch (Throwable e) {
      this.downloader.notifyError(-21052, VideoUtils.getStackTraceString(e));
      this.downloader.cleanup();
      LogUtils.e("VideoCacheHttpDownloader", e);
    }
    // Cleared after success and failure alike, so the request no longer sees a running thread.
    this.downloader.downloadThread = null;
  }
}
