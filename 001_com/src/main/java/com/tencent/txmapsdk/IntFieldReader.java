/*
 * Reads one 4-byte integer at a computed position in the stream, in the byte order the header
 * declares, and stores it as the inherited handle.
 */
package com.tencent.txmapsdk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends NativeHandleHolder {
    public IntFieldReader(StreamReader stream, ArchiveHeader header, int fieldIndex) throws IOException {
        ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
        offsetBuffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // 第 fieldIndex 个表项中偏移 28 处的 4 字节值
        long offset = header.sectionHeaderOffset + fieldIndex * header.sectionHeaderEntrySize + 28L;

        // Example: sectionHeaderOffset 64, entry size 40 and fieldIndex 2 give 64 + 80 + 28 = 172
        // as the read position.
        handle = stream.readInt(offsetBuffer, offset);
    }
}
