package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 按记录序号从流中读取一条记录头
 */
public class RecordHeader extends ArchiveChunk {
    /**
     * Each record header sits at programHeaderOffset + index * programHeaderEntrySize, and the fields are read
     * at byte offsets 0, 8, 16 and 40 within it. For example, with offset 100 and size 64, index 2
     * starts at 228.
     */
    public RecordHeader(StreamReader streamReader, ArchiveHeader archiveHeader,
                        long globalRecodeIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // The byte order comes from the archive header, so the same reader handles both
        // endiannesses.
        buffer.order((archiveHeader.bigEndian) ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long recordHeaderPosition = archiveHeader.programHeaderOffset + globalRecodeIndex * archiveHeader.programHeaderEntrySize;
        this.type = streamReader.readWord(buffer, recordHeaderPosition);
        this.offset = streamReader.readLong(buffer, recordHeaderPosition + 8);
        this.address = streamReader.readLong(buffer, recordHeaderPosition + 16);
        this.size = streamReader.readLong(buffer, recordHeaderPosition + 40);
    }
}
