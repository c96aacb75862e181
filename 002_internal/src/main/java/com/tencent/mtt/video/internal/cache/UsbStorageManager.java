/*
 * Keeps a segment in a file that is opened lazily in read-write mode. read() appends the given
 * bytes at the file's end, and write() copies out bytes from a read position that only moves
 * forward. close() releases the file handle, and the next call reopens it.
 */
package com.tencent.mtt.video.internal.cache;

import com.tencent.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Segment storage in a file: downloaded bytes are appended, and given out from the start.
 */
public class UsbStorageManager extends CacheStorage {
  private final File file;
  private RandomAccessFile raf;
  private long readPosition;

  public UsbStorageManager(File file, boolean append) {
    this.file = file;
    if (!append)
      this.readPosition = 0;
  }

  private RandomAccessFile open() throws IOException {
    if (this.raf == null)
      this.raf = new RandomAccessFile(this.file, "rw");
    return this.raf;
  }

  @Override
  public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
    RandomAccessFile f = open();
    f.seek(f.length());
    f.write(buffer, offset, length);
    return length;
  }

  @Override
  public synchronized int write(byte[] buffer, int offset, int length) throws IOException {
    RandomAccessFile f = open();
    // Available data is the file length minus what has already been given out. With nothing left,
    // it returns -1 once complete is set, and 0 otherwise.
    long available = f.length() - this.readPosition;
    if (available <= 0)
      return this.complete ? -1 : 0;
    int n = (int) Math.min(available, length);
    f.seek(this.readPosition);
    n = f.read(buffer, offset, n);
    if (n > 0)
      this.readPosition += n;
    return n;
  }

  @Override
  public synchronized void close() {
    FileUtils.closeQuietly(this.raf);
    this.raf = null;
  }
}
