/*
 * Abstract base for one byte range of a cached resource. Subclasses store and serve the bytes;
 * this class orders segments by start offset, tests offset membership and settles the state when a
 * download stops. Fields are package-visible: cachedLength counts bytes filled from start, and
 * readOffset is relative to start.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.LogUtils;

import java.util.Locale;

public abstract class CacheSegment implements Comparable {
  String url;
  long start;
  long length;
  long cachedLength;
  CacheSegment next;
  boolean stopped;
  boolean inMemory;
  long readOffset;
  SegmentState state;
  CacheRequest request;

  public enum SegmentState {
    ERROR,
    NOT_DOWNLOAD,
    DOWNLOADING,
    CACHED
  }

  public abstract void close();

  public abstract boolean isCached(long j);

  public abstract int read(byte[] bArr, int i, int i2);

  public abstract int seekTo(long j);

  public abstract int writeData(byte[] bArr, int i, int i2);

  /**
   * Compares with branches rather than subtraction, so large offsets cannot overflow the int
   * result; equal starts compare as 0.
   */
  public final int compareOffset(CacheSegment other) {
    return this.start < other.start ? -1 : this.start == other.start ? 0 : 1;
  }

  public int compareTo(Object another) {
    return compareOffset((CacheSegment) another);
  }

  public String toString() {
    return String.format(Locale.ENGLISH, getClass().getSimpleName() + "[offset=%d, size=%d, " +
                    "cachedSize=%d, readPos=%d" +
                    " ,status=%s]", this.start, this.length, this.cachedLength, this.readOffset, this.state
    );
  }

  /**
   * The range is half-open: with start 100 and length 50, offset 149 is inside and 150 is not.
   */
  public final boolean contains(long offset2) {
    return this.start <= offset2 && this.start + this.length > offset2;
  }

  public void stopDownload() {
    LogUtils.d("Mp4WonderCacheTask", "Stop downloader segment:" + this);
    if (this.request != null) {
      LogUtils.d("Mp4WonderCacheTask", this + ",downloader:" + this.request);
      this.request.cancel();
      this.request = null;
    }
    // A stopped segment drops to NOT_DOWNLOAD even when it is full; otherwise a filled segment
    // becomes CACHED, with cachedLength clamped down to length.
    if (this.stopped) {
      this.state = SegmentState.NOT_DOWNLOAD;
    } else if (this.cachedLength >= this.length) {
      this.state = SegmentState.CACHED;
      this.cachedLength = this.length;
    } else {
      this.state = SegmentState.NOT_DOWNLOAD;
    }
  }
}
