/*
 * Queues bytes between a writer and a reader. Both positions only move forward, so space freed by
 * reads is reused only after reset.
 */
package com.tencent.mtt.video.internal.cache;

/**
 * A bounded in-memory byte queue: write appends what fits, read takes from the front.
 */
public class MemoryBuffer {
  private final byte[] data;
  private int readPosition;
  private int writePosition;

  public MemoryBuffer(int capacity) {
    this.data = new byte[capacity];
  }

  public synchronized int write(byte[] buffer, int offset, int length) {
    // Takes only what fits before the end: with capacity 10 and 8 bytes written, a 5-byte write
    // stores 2 and returns 2.
    int n = Math.min(length, this.data.length - this.writePosition);
    System.arraycopy(buffer, offset, this.data, this.writePosition, n);
    this.writePosition += n;
    return n;
  }

  public synchronized int read(byte[] buffer, int offset, int length) {
    // Returns 0 when the reader has caught up with the writer.
    int n = Math.min(length, this.writePosition - this.readPosition);
    System.arraycopy(this.data, this.readPosition, buffer, offset, n);
    this.readPosition += n;
    return n;
  }

  public synchronized void reset() {
    this.readPosition = 0;
    this.writePosition = 0;
  }
}
