/*
 * Keeps one mp4 segment's downloaded bytes in a byte array that grows as writeData appends to it,
 * and serves them to readers through a separate read offset that seekTo sets. cachedLength marks
 * how much of the segment is filled, and isCached, read and seekTo all test against it. Every
 * method synchronizes on the segment, so a download thread can append while a player reads.
 */
package com.tencent.mtt.video.internal.cache;

/**
 * An mp4 cache segment held in memory, used when the task has no file cache.
 */
public class MemoryCacheSegment extends CacheSegment {
  private byte[] data = new byte[0];

  public MemoryCacheSegment(String url, long start, long length) {
    this.url = url;
    this.start = start;
    this.length = length;
    this.inMemory = true;
    this.state = SegmentState.NOT_DOWNLOAD;
  }

  /**
   * The request that downloads length bytes (-1: to the end) of url from start.
   */
  public static CacheRequest createRequest(String url, String referer, long start, long length) {
    return new SimpleCacheRequest(url, referer, start, length);
  }

  @Override
  public synchronized boolean isCached(long position) {
    return position >= this.start && position < this.start + this.cachedLength;
  }

  @Override
  public synchronized int read(byte[] buffer, int offset, int count) {
    long available = this.cachedLength - this.readOffset;
    // Once the reader has caught up with the writer, it gets -1 only when the state is CACHED, and
    // 0 otherwise, meaning wait for more.
    if (available <= 0)
      return this.state == SegmentState.CACHED ? -1 : 0;
    int n = (int) Math.min(available, count);
    System.arraycopy(this.data, (int) this.readOffset, buffer, offset, n);
    this.readOffset += n;
    return n;
  }

  @Override
  public synchronized int seekTo(long position) {
    // Only the segment start or an already cached position is accepted; any other position gets -2
    // and the read offset stays put.
    if (position != this.start && !isCached(position))
      return -2;
    this.readOffset = position - this.start;
    return 0;
  }

  @Override
  public synchronized int writeData(byte[] buffer, int offset, int count) {
    // Writes are clipped to what is left of the segment: with length 100, cachedLength 90 and
    // count 30, only 10 bytes are stored.
    int n = (int) Math.min(count, this.length - this.cachedLength);
    if (this.cachedLength + n > this.data.length) {
      // The array grows to at least double its old size. For example, the empty starting array
      // given a 16384-byte write becomes 16384 bytes, and the next write of any size gives at
      // least 32768.
      byte[] grown = new byte[(int) Math.max(this.cachedLength + n, this.data.length * 2L)];
      System.arraycopy(this.data, 0, grown, 0, (int) this.cachedLength);
      this.data = grown;
    }
    System.arraycopy(buffer, offset, this.data, (int) this.cachedLength, n);
    this.cachedLength += n;
    return n;
  }

  @Override
  public synchronized void close() {
  }
}
