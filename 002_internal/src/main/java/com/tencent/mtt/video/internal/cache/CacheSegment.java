package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.LogUtils;

import java.util.Locale;

public abstract class CacheSegment implements Comparable {
  String name;
  long offset;
  long size;
  long cachedSize;
  CacheSegment next;
  boolean stopped;
  long readPos;
  SegmentStatus status;
  CacheRequest downloader;

  public enum SegmentStatus {
    ERROR,
    NOT_DOWNLOAD,
    DOWNLOADING,
    CACHED
  }

  public abstract void close();

  public abstract boolean isCachedAt(long j);

  public abstract int read(byte[] bArr, int i, int i2);

  public abstract int seek(long j);

  public abstract int write(byte[] bArr, int i, int i2);

  /**
   * Only offsets are compared, so different segments at the same offset compare as equal.
   */
  public final int compareOffset(CacheSegment other) {
    return this.offset < other.offset ? -1 : this.offset == other.offset ? 0 : 1;
  }

  public int compareTo(Object another) {
    return compareOffset((CacheSegment) another);
  }

  public String toString() {
    return String.format(Locale.ENGLISH, getClass().getSimpleName() + "[offset=%d, size=%d, " +
                    "cachedSize=%d, readPos=%d" +
                    " ,status=%s]", this.offset, this.size, this.cachedSize, this
            .readPos, this.status
    );
  }

  /**
   * The range is half-open, [offset, offset + size), so a zero-size segment contains no offset.
   */
  public final boolean containsOffset(long offset2) {
    return this.offset <= offset2 && this.offset + this.size > offset2;
  }

  public void stop() {
    LogUtils.d("Mp4WonderCacheTask", "Stop downloader segment:" + this);
    if (this.downloader != null) {
      LogUtils.d("Mp4WonderCacheTask", this + ",downloader:" + this.downloader);
      this.downloader.cancel();
      this.downloader = null;
    }
    // A stopped segment returns to NOT_DOWNLOAD even when fully cached.
    if (this.stopped) {
      this.status = SegmentStatus.NOT_DOWNLOAD;
    } else if (this.cachedSize >= this.size) {
      this.status = SegmentStatus.CACHED;
      this.cachedSize = this.size;
    } else {
      this.status = SegmentStatus.NOT_DOWNLOAD;
    }
  }
}
