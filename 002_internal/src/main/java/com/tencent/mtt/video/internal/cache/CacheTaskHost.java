package com.tencent.mtt.video.internal.cache;

/**
 * What a cache task needs from its manager: requests and disk space.
 */
public interface CacheTaskHost {
  /**
   * A request for the bytes from start, length bytes long (-1: to the end).
   */
  CacheRequest createCacheRequest(String url, String referer, long start, long length);

  long getFreeSpace(String path);
}
