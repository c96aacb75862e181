/*
 * Stand-in for archive-patcher (com.google.archivepatcher, not served here): applies a bsdiff
 * delta ("ENDSLEY/BSDIFF43" header, new size, then control triples each followed by its diff
 * and copy bytes; numbers are 8-byte little-endian sign-magnitude).
 */
package com.google.archivepatcher.applier.bsdiff;

import com.google.archivepatcher.applier.DeltaApplier;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class BsDiffDeltaApplier implements DeltaApplier {

    @Override
    public void applyDelta(File oldBlob, InputStream deltaIn, OutputStream newBlobOut) throws IOException {
        try (RandomAccessFile old = new RandomAccessFile(oldBlob, "r")) {
            apply(old, 0, old.length(), deltaIn, newBlobOut);
        }
    }

    /** Applies the delta to {@code oldLength} bytes of {@code old} from {@code oldOffset}. */
    public static void apply(RandomAccessFile old, long oldOffset, long oldLength, InputStream deltaIn,
            OutputStream newOut) throws IOException {
        DataInputStream patch = new DataInputStream(deltaIn);
        byte[] signature = new byte[16];
        patch.readFully(signature);
        if (!"ENDSLEY/BSDIFF43".equals(new String(signature, StandardCharsets.US_ASCII))) {
            throw new IOException("bad bsdiff signature");
        }
        long newSize = readLong(patch);
        long newPos = 0;
        long oldPos = 0;
        byte[] buf = new byte[16384];
        byte[] oldBuf = new byte[16384];
        while (newPos < newSize) {
            long diffLength = readLong(patch);
            long copyLength = readLong(patch);
            long seek = readLong(patch);
            if (diffLength < 0 || copyLength < 0 || newPos + diffLength + copyLength > newSize
                    || oldPos < 0 || oldPos + diffLength > oldLength) {
                throw new IOException("corrupt bsdiff control");
            }
            old.seek(oldOffset + oldPos);
            for (long left = diffLength; left > 0; ) {
                int n = (int) Math.min(buf.length, left);
                patch.readFully(buf, 0, n);
                old.readFully(oldBuf, 0, n);
                for (int i = 0; i < n; i++) {
                    buf[i] += oldBuf[i];
                }
                newOut.write(buf, 0, n);
                left -= n;
            }
            for (long left = copyLength; left > 0; ) {
                int n = (int) Math.min(buf.length, left);
                patch.readFully(buf, 0, n);
                newOut.write(buf, 0, n);
                left -= n;
            }
            newPos += diffLength + copyLength;
            oldPos += diffLength + seek;
        }
        newOut.flush();
    }

    private static long readLong(DataInputStream in) throws IOException {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= (long) in.readUnsignedByte() << (8 * i);
        }
        return value < 0 ? -(value & Long.MAX_VALUE) : value;
    }
}
