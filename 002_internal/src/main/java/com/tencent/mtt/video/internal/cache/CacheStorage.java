package com.tencent.mtt.video.internal.cache;

import java.io.IOException;

/**
 * Bytes of one m3u8 segment. read takes downloaded bytes in from the buffer; write gives the
 * stored bytes out into the buffer, 0 when none are ready yet and -1 once all are given out.
 */
public abstract class CacheStorage {
  /**
   * Set when the segment's download finished.
   */
  public volatile boolean complete;

  public abstract int read(byte[] buffer, int offset, int length) throws IOException;

  public abstract int write(byte[] buffer, int offset, int length) throws IOException;

  public abstract void close();
}
