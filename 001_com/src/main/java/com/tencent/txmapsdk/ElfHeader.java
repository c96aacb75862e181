/*
 * Decodes the fixed header fields of an ELF-style binary through a shared StreamReader, in the
 * byte order the caller picks. It then acts as a factory for entry, chunk and handle-holder
 * objects, each given the same reader and this header.
 */
package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends ArchiveHeader {
    public final StreamReader reader;

    public ElfHeader(boolean bigEndian, StreamReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 8-byte buffer is reused for every read, sized for the widest field, a long.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // The order decides how bytes decode: the pair 01 00 reads as 1 little-endian but as 256
        // big-endian.
        ByteOrder byteOrder =
                bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        buffer.order(byteOrder);
        // header fields are read from their fixed offsets in the file
        type = reader.readShort(buffer, 16L);
        programHeaderOffset = reader.readLong(buffer, 32L);
        sectionHeaderOffset = reader.readLong(buffer, 40L);
        programHeaderEntrySize = reader.readShort(buffer, 54L);
        programHeaderCount = reader.readShort(buffer, 56L);
        sectionHeaderEntrySize = reader.readShort(buffer, 58L);
        sectionHeaderCount = reader.readShort(buffer, 60L);
        sectionNameIndex = reader.readShort(buffer, 62L);
    }

    @Override
    public ArchiveEntry getEntry(long offset, int index) throws IOException {
        return new FileIndexEntry(reader, this, offset, index);
    }

    @Override
    public ArchiveChunk getChunk(long offset) throws IOException {
        return new RecordHeader(reader, this, offset);
    }

    @Override
    public NativeHandleHolder getHandleHolder(int size) throws IOException {
        return new IntFieldReader(reader, this, size);
    }
}
