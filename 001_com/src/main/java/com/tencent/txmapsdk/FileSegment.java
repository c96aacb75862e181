/*
 * Holds a region within a file as an offset and a size.
 */
package com.tencent.txmapsdk;

public abstract class FileSegment {

    public long offset;
    public long size;
}
