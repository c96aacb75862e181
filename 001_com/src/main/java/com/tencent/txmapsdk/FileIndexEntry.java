/*
 * Reads one 16-byte key/value index record from an archive as two longs, in the byte order given
 * by the archive header.
 */
package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileIndexEntry extends ArchiveEntry {
    public FileIndexEntry(StreamReader reader, ArchiveHeader archiveHeader, long base, int index) throws IOException {
        // One 8-byte buffer is reused for both reads. For example, base 100 and index 3 read the
        // key at 148 and the value at 156.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(archiveHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is two consecutive longs (16 bytes)
        long seekPos = base + (index * 16);
        key = reader.readLong(buffer, seekPos);
        seekPos += Long.BYTES;
        value = reader.readLong(buffer, seekPos);
    }
}
