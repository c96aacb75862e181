/*
 * Adds each positive written length reported by a request to the downloader's cachedLength, so the
 * downloader knows how many bytes of its segment are stored.
 */
package com.tencent.mtt.video.internal.cache;

/**
 * Counts the bytes stored for one m3u8 segment.
 */
class SegmentWriteListener implements CacheRequest.WriteListener {
  final M3u8SegmentDownloader downloader;

  SegmentWriteListener(M3u8SegmentDownloader downloader) {
    this.downloader = downloader;
  }

  @Override
  public void onDataWritten(CacheRequest request, int length) {
    if (length > 0)
      downloader.cachedLength += length;
  }
}
