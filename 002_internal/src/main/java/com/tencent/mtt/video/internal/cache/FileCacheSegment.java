package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class FileCacheSegment extends CacheSegment {
  protected File cacheFile;
  protected RandomAccessFile file = null;
  /**
   * Position of the segment's first byte inside the cache file. It is not assigned in this class,
   * so it stays 0 unless set elsewhere.
   */
  protected long fileOffset;

  public FileCacheSegment(String segName, long offset, long size, File cacheFile) {
    this.name = segName;
    this.offset = offset;
    this.size = size;
    this.cacheFile = cacheFile;
    this.stopped = false;
    this.readPos = 0;
    this.status = SegmentStatus.NOT_DOWNLOAD;
  }

  public boolean isCachedAt(long offset) {
    // The start offset always counts as cached, even with nothing written, so seeking to the
    // segment start always succeeds.
    return this.offset == offset || (this.offset <= offset && this.offset + this.cachedSize > offset);
  }

  public int read(byte[] buf, int offset, int count) {
    Throwable e;
    int cnt = 0;
    int ret;
    try {
      ensureFileOpen();
      // readPos is relative to the segment. Returns -1 past the end and -2 on an I/O error.
      if (this.readPos < this.size) {
        long toread = this.cachedSize - this.readPos;
        if (toread == 0) {
          // Nothing more is cached yet: 0 while still downloading, -1 once fully cached
          ret = this.status == SegmentStatus.CACHED ? -1 : 0;
        } else {
          // Reads never go past cached bytes. The int cast only applies when toread is at most
          // count.
          cnt = count < toread ? count : (int) toread;
          this.file.seek(this.readPos + this.fileOffset);
          this.file.read(buf, offset, cnt);
          this.readPos += (long) cnt;
          ret = cnt;
        }
      } else {
        ret = -1;
      }
      return ret;
    } catch (IOException e2) {
      e = e2;
    }
    e.printStackTrace();
    LogUtils.e("Mp4WonderCacheTask", e);
    return -2;
  }

  /**
   * Takes an absolute offset and stores it as relative to the segment. Returns -2 when that byte
   * is not cached.
   */
  public int seek(long pos) {
    if (pos == this.offset) {
      this.readPos = 0;
    } else if (isCachedAt(pos)) {
      this.readPos = pos - this.offset;
    } else {
      return -2;
    }
    return 0;
  }

  public int write(byte[] buf, int offset, int count) {
    try {
      ensureFileOpen();
      // Writes always append at cachedSize and are clamped to the remaining room. E.g. with size
      // 100, cached 90 and count 32, only 10 bytes are written. A full segment writes 0.
      long towrite = this.size - this.cachedSize;
      int cnt = (int) (count <= towrite ? (long) count : towrite);
      this.file.seek(this.cachedSize + this.fileOffset);
      this.file.write(buf, offset, cnt);
      this.cachedSize += (long) cnt;
      return cnt;
    } catch (IOException e) {
      LogUtils.e("Mp4WonderCacheTask", e);
      return -2;
    }
  }

  public void close() {
    if (this.file != null) {
      LogUtils.d("WonderCacheTaskBase", "makeSureCacheFile close:" + this.file);
      FileUtils.closeQuietly(this.file);
      this.file = null;
    }
  }

  /**
   * Opens lazily in "rw" mode, which creates the file if it is absent. close() resets the handle,
   * so the next read or write reopens it.
   */
  protected void ensureFileOpen() throws IOException {
    if (this.file == null) {
      this.file = new RandomAccessFile(this.cacheFile, "rw");
      LogUtils.d("WonderCacheTaskBase", "makeSureCacheFile:" + this.file);
    }
  }

  public String toString() {
    return String.format(Locale.ENGLISH, "SegmentCacheFile[offset=%d, size=%d, cachedSize=%d, " +
                    "readPos=%d,status=%s, " + "fileOffset=%d, file=%s]", this.offset, this.size,
            this.cachedSize, this.readPos, this.status, this.fileOffset, this.cacheFile.getName
                    ()
    );
  }
}
