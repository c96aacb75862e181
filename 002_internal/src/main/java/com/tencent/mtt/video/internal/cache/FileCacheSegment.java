/*
 * Backs a CacheSegment with a file that is opened lazily for reading and writing. writeData
 * appends at cachedLength, read and seekTo move readOffset within the cached prefix, and close
 * releases the handle, which the next read or write reopens. File positions are segment positions
 * plus fileOffset.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class FileCacheSegment extends CacheSegment {
  protected File file;
  protected RandomAccessFile raf = null;
  protected long fileOffset;

  public FileCacheSegment(String segName, long offset, long size, File file) {
    this.url = segName;
    this.start = offset;
    this.length = size;
    this.file = file;
    this.stopped = false;
    this.readOffset = 0;
    this.state = SegmentState.NOT_DOWNLOAD;
  }

  /**
   * The start offset always counts as cached, even before anything is written, so a reader can
   * position at a segment before data arrives.
   */
  public boolean isCached(long offset) {
    return this.start == offset || (this.start <= offset && this.start + this.cachedLength > offset);
  }

  /**
   * Reads never go past cachedLength, so bytes not yet written are never returned; -2 reports an
   * I/O error.
   */
  public int read(byte[] buf, int offset, int count) {
    Throwable e;
    int cnt = 0;
    int ret;
    try {
      ensureFileOpen();
      if (this.readOffset < this.length) {
        long toread = this.cachedLength - this.readOffset;
        if (toread == 0) {
          // Nothing more is cached yet: 0 while still downloading, -1 once fully cached
          ret = this.state == SegmentState.CACHED ? -1 : 0;
        } else {
          // Copies at most what is cached beyond readOffset: with readOffset 100, cachedLength 400
          // and count 1000, 300 bytes are read and returned.
          cnt = count < toread ? count : (int) toread;
          this.raf.seek(this.readOffset + this.fileOffset);
          this.raf.read(buf, offset, cnt);
          this.readOffset += (long) cnt;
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
   * Returns 0 after moving readOffset to pos relative to start, or -2 when pos lies outside the
   * cached prefix.
   */
  public int seekTo(long pos) {
    if (pos == this.start) {
      this.readOffset = 0;
    } else if (isCached(pos)) {
      this.readOffset = pos - this.start;
    } else {
      return -2;
    }
    return 0;
  }

  public int writeData(byte[] buf, int offset, int count) {
    try {
      ensureFileOpen();
      // Writes are clamped to the remaining room: with length 1000, cachedLength 900 and count
      // 500, only 100 bytes are written and 100 is returned; a full segment returns 0.
      long towrite = this.length - this.cachedLength;
      int cnt = (int) (count <= towrite ? (long) count : towrite);
      this.raf.seek(this.cachedLength + this.fileOffset);
      this.raf.write(buf, offset, cnt);
      this.cachedLength += (long) cnt;
      return cnt;
    } catch (IOException e) {
      LogUtils.e("Mp4WonderCacheTask", e);
      return -2;
    }
  }

  public void close() {
    if (this.raf != null) {
      LogUtils.d("WonderCacheTaskBase", "makeSureCacheFile close:" + this.raf);
      FileUtils.closeQuietly(this.raf);
      this.raf = null;
    }
  }

  protected void ensureFileOpen() throws IOException {
    if (this.raf == null) {
      this.raf = new RandomAccessFile(this.file, "rw");
      LogUtils.d("WonderCacheTaskBase", "makeSureCacheFile:" + this.raf);
    }
  }

  public String toString() {
    return String.format(Locale.ENGLISH, "SegmentCacheFile[offset=%d, size=%d, cachedSize=%d, " +
                    "readPos=%d,status=%s, " + "fileOffset=%d, file=%s]", this.start, this.length,
            this.cachedLength, this.readOffset, this.state, this.fileOffset, this.file.getName
                    ()
    );
  }
}
