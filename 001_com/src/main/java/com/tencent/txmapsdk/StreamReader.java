/*
 * Parses the headers of an ELF file to list the shared libraries it depends on. readEntries()
 * checks the magic, picks word size and byte order, and finds the dynamic segment through the
 * program headers. It then collects the needed-name offsets and the string table address, and uses
 * toFileOffset() to turn that address into a file position from which readString() reads each
 * name. Every read goes through read(), which fills the caller's small buffer from an absolute
 * file offset, so the channel's own position is never relied on.
 */
package com.tencent.txmapsdk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ELF shared library: readEntries() lists the libraries it needs (its DT_NEEDED
 * entries), for 32-bit and 64-bit files of either byte order.
 */
public class StreamReader implements Closeable {
    public static final int ELF_MAGIC = 0x464C457F;
    public static final int PT_LOAD = 1;
    public static final int PT_DYNAMIC = 2;
    public static final int DT_NULL = 0;
    public static final int DT_NEEDED = 1;
    public static final int DT_STRTAB = 5;

    public final FileInputStream inputStream;
    public final FileChannel channel;

    public StreamReader(File file) throws IOException {
        this.inputStream = new FileInputStream(file);
        this.channel = inputStream.getChannel();
    }

    public List<String> readEntries() throws IOException {
        // The buffer starts little-endian so the magic can be compared against the constant before
        // the file's byte order is known. The order is switched only after the identification
        // bytes have been read.
        ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        if (readWord(buffer, 0) != (ELF_MAGIC & 0xFFFFFFFFL)) {
            throw new IOException("not an ELF file");
        }
        // Identification byte 4 is the class (2 means 64-bit), and byte 5 is the data encoding (2
        // means big-endian).
        boolean is64 = readByte(buffer, 4) == 2;
        if (readByte(buffer, 5) == 2) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        }
        // The header fields sit at different offsets in the two classes: the program header table
        // offset at 32 or 28, the entry size at 54 or 42, and the entry count at 56 or 44.
        long phOffset = is64 ? readLong(buffer, 32) : readWord(buffer, 28);
        int phSize = readShort(buffer, is64 ? 54 : 42);
        int phCount = readShort(buffer, is64 ? 56 : 44);

        long dynamicOffset = -1;
        // Only the first PT_DYNAMIC header is used. Its file offset sits at byte 8 of a 64-bit
        // entry and byte 4 of a 32-bit one.
        for (int i = 0; i < phCount; i++) {
            long ph = phOffset + (long) i * phSize;
            if (readWord(buffer, ph) == PT_DYNAMIC) {
                dynamicOffset = is64 ? readLong(buffer, ph + 8) : readWord(buffer, ph + 4);
                break;
            }
        }
        List<String> names = new ArrayList<>();
        // A file without a dynamic segment yields an empty list rather than an error.
        if (dynamicOffset < 0) {
            return names;
        }

        List<Long> needed = new ArrayList<>();
        long strtabAddress = 0;
        int dynSize = is64 ? 16 : 8;
        // The loop ends only at DT_NULL. A table without that entry is read to the end of the
        // file, where read() throws EOFException.
        for (long pos = dynamicOffset; ; pos += dynSize) {
            long tag = is64 ? readLong(buffer, pos) : readWord(buffer, pos);
            long value = is64 ? readLong(buffer, pos + 8) : readWord(buffer, pos + 4);
            if (tag == DT_NULL) {
                break;
            } else if (tag == DT_NEEDED) {
                // DT_NEEDED values are offsets into the string table, and DT_STRTAB may come after
                // them. That is why names are resolved only after the whole table has been
                // scanned.
                needed.add(value);
            } else if (tag == DT_STRTAB) {
                strtabAddress = value;
            }
        }

        // The string table address is a virtual address. If no DT_STRTAB entry appeared it stays 0
        // and is mapped like any other address, throwing if no loadable segment covers it.
        long strtabOffset = toFileOffset(buffer, is64, phOffset, phSize, phCount, strtabAddress);
        for (long nameOffset : needed) {
            names.add(readString(buffer, strtabOffset + nameOffset));
        }
        return names;
    }

    /**
     * Maps a virtual address to its place in the file through the loadable segment holding it.
     */
    public long toFileOffset(ByteBuffer buffer, boolean is64, long phOffset, int phSize, int phCount, long address)
            throws IOException {
        for (int i = 0; i < phCount; i++) {
            long ph = phOffset + (long) i * phSize;
            if (readWord(buffer, ph) != PT_LOAD) {
                continue;
            }
            long offset = is64 ? readLong(buffer, ph + 8) : readWord(buffer, ph + 4);
            long vaddr = is64 ? readLong(buffer, ph + 16) : readWord(buffer, ph + 8);
            long memSize = is64 ? readLong(buffer, ph + 40) : readWord(buffer, ph + 20);
            // Example: a segment with vaddr 0x10000, file offset 0x8000 and memSize 0x3000 covers
            // addresses 0x10000 to 0x12FFF. Address 0x10A40 maps to 0x10A40 - 0x10000 + 0x8000 =
            // 0x8A40.
            if (address >= vaddr && address < vaddr + memSize) {
                return address - vaddr + offset;
            }
        }
        throw new IOException("address not in a loadable segment: " + address);
    }

    public String readString(ByteBuffer buffer, long offset) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        // Reads one byte at a time until the terminating zero. Each byte becomes a char directly,
        // so only single-byte characters come out as stored.
        while ((c = readByte(buffer, offset++)) != 0) {
            sb.append((char) c);
        }
        return sb.toString();
    }

    public int readByte(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 1);
        return buffer.get() & 0xFF;
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    public int readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt();
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // The mask keeps a word with its top bit set positive: 0xFFFFFFFF reads as 4294967295, not
        // -1, which keeps offset and tag comparisons correct.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    public void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long pos = offset;
        // FileChannel.read may return fewer bytes than asked for, so this loops and advances the
        // absolute offset each time; -1 means the offset is past the end of the file.
        while (buffer.hasRemaining()) {
            int count = channel.read(buffer, pos);
            if (count == -1) {
                throw new EOFException();
            }
            pos += count;
        }
        // Rewinds so that the caller's get starts at the first byte just filled, while the limit
        // stays at length.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
