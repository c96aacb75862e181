package com.tencent.mtt.video.internal.cache;

import java.util.ArrayList;

/**
 * What a segment downloader sees of its scheduler: the task, the running downloads, and where to
 * report a finished or failed segment.
 */
public class M3u8CacheOwner {
  public final M3u8CacheTask task;
  public final ArrayList<M3u8SegmentDownloader> downloaders;
  /**
   * Bytes stored by all segments of this task so far.
   */
  public long downloadedBytes;
  private final M3u8SegmentScheduler scheduler;

  M3u8CacheOwner(M3u8SegmentScheduler scheduler) {
    this.scheduler = scheduler;
    this.task = scheduler.owner;
    this.downloaders = scheduler.activeSegments;
  }

  public void onSegmentCompleted(M3u8SegmentDownloader downloader, boolean finished) {
    scheduler.onSegmentFinished(downloader, finished);
  }

  public void onSegmentError(M3u8SegmentDownloader downloader, int errorCode, String message) {
    scheduler.onDownloadError(downloader, errorCode, message);
  }

  public void updateProgress() {
    task.updateDownloadProgress();
  }
}
