/*
 * Decodes one fixed-size entry of a header table into name, type, flags and size, reading each as
 * a word in the header's byte order.
 */
package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TiffIfdEntry extends HeaderEntry {
    public TiffIfdEntry(StreamReader reader, ArchiveHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is the table offset plus index times entry size; for example, offset 64,
        // size 40 and index 2 give 144.
        long offset = header.sectionHeaderOffset + (index * (header.sectionHeaderEntrySize));
        this.name = reader.readWord(buffer, offset);
        this.type = reader.readWord(buffer, offset + 4);
        this.flags = reader.readWord(buffer, offset + 8);
        this.size = reader.readWord(buffer, offset + 20);
    }
}
