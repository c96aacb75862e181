/*
 * Keeps a segment's bytes in a growing in-memory buffer: read() appends what it is given, write()
 * copies out the next unread bytes, and close() empties the buffer and rewinds.
 */
package com.tencent.mtt.video.internal.cache;

import java.io.ByteArrayOutputStream;

/**
 * Segment storage in memory, for when the disk has no room.
 */
public class MemoryCache extends CacheStorage {
  private final ByteArrayOutputStream data = new ByteArrayOutputStream();
  private int readPosition;

  @Override
  public synchronized int read(byte[] buffer, int offset, int length) {
    this.data.write(buffer, offset, length);
    return length;
  }

  @Override
  public synchronized int write(byte[] buffer, int offset, int length) {
    int available = this.data.size() - this.readPosition;
    // With nothing unread, it returns -1 once the inherited complete flag is set, and otherwise 0
    // so the caller tries again later.
    if (available <= 0)
      return this.complete ? -1 : 0;
    int n = Math.min(available, length);
    System.arraycopy(this.data.toByteArray(), this.readPosition, buffer, offset, n);
    this.readPosition += n;
    return n;
  }

  @Override
  public synchronized void close() {
    this.data.reset();
    this.readPosition = 0;
  }
}
