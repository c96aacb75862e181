/*
 * Abstract header fields with byte-order flag, offsets, entry sizes and counts; subclasses
 * implement reading entries, chunks and handle holders, each of which may throw IOException.
 */
package com.tencent.txmapsdk;

import java.io.IOException;

/**
 * 文件头: 字节序与各表的位置, 按序号读出表项
 */
public abstract class ArchiveHeader {
    public boolean bigEndian;
    public int type;
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;
    public int sectionHeaderCount;
    public int sectionNameIndex;

    /**
     * Takes a table offset and an entry index; how the two combine is left to subclasses.
     */
    public abstract ArchiveEntry getEntry(long offset, int index) throws IOException;

    public abstract ArchiveChunk getChunk(long offset) throws IOException;

    /**
     * Takes a size and returns a NativeHandleHolder built by the subclass.
     */
    public abstract NativeHandleHolder getHandleHolder(int size) throws IOException;
}
