package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 索引条目
 *
 */
public class VtxIndexEntry extends FileSegment {
    /**
     * Reads an 8-byte value using the byte order from the header. With sectionHeaderOffset 100, sectionHeaderEntrySize
     * 64 and index 2, it reads at 100 + 128 + 44 = 272.
     */
    public VtxIndexEntry(StreamReader readableChannel, ArchiveHeader vtxIndexHeader, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(vtxIndexHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 读取第index个条目内偏移44处的值
        this.offset = readableChannel.readLong(buffer, vtxIndexHeader.sectionHeaderOffset + ((long) (index * vtxIndexHeader.sectionHeaderEntrySize)) + 44);
    }
}
