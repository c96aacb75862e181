/*
 * Stand-in for archive-patcher (com.google.archivepatcher, not served here): applies a
 * file-by-file v1 patch. The patch header ("GFbFv1_0", big-endian numbers) lists the old
 * archive's deflated ranges to inflate, the new blob's ranges to deflate again and the bsdiff
 * delta between the two inflated ("delta-friendly") blobs.
 */
package com.google.archivepatcher.applier;

import com.google.archivepatcher.applier.bsdiff.BsDiffDeltaApplier;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class FileByFileV1DeltaApplier implements DeltaApplier {

    @Override
    public void applyDelta(File oldBlob, InputStream deltaIn, OutputStream newBlobOut) throws IOException {
        DataInputStream patch = new DataInputStream(deltaIn);
        byte[] id = new byte[8];
        patch.readFully(id);
        if (!"GFbFv1_0".equals(new String(id, StandardCharsets.US_ASCII)) || patch.readInt() != 0) {
            throw new IOException("bad file-by-file patch header");
        }
        patch.readLong(); // size of the delta-friendly old blob
        long[][] inflateRanges = new long[patch.readInt()][];
        for (int i = 0; i < inflateRanges.length; i++) {
            inflateRanges[i] = new long[] {patch.readLong(), patch.readLong()};
        }
        long[][] deflateRanges = new long[patch.readInt()][];
        for (int i = 0; i < deflateRanges.length; i++) {
            // offset, length, compatibility window, level, strategy, nowrap
            deflateRanges[i] = new long[] {patch.readLong(), patch.readLong(), patch.readUnsignedByte(),
                    patch.readUnsignedByte(), patch.readUnsignedByte(), patch.readUnsignedByte()};
        }
        if (patch.readInt() != 1 || patch.readUnsignedByte() != 0) {
            throw new IOException("unsupported delta descriptors");
        }
        long oldOffset = patch.readLong();
        long oldLength = patch.readLong();
        patch.readLong(); // new range offset
        patch.readLong(); // new range length
        patch.readLong(); // delta length

        File friendlyOld = File.createTempFile("fbf-old", ".tmp");
        // Unlike archive-patcher, which recompresses the bsdiff output while it streams it to the
        // caller, this stub first writes the whole delta-friendly new blob to this second
        // temporary file and only then deflates its ranges into newBlobOut, so it needs disk space
        // for that blob as well.
        File friendlyNew = File.createTempFile("fbf-new", ".tmp");
        try {
            try (RandomAccessFile old = new RandomAccessFile(oldBlob, "r");
                 OutputStream out = new BufferedOutputStream(new FileOutputStream(friendlyOld))) {
                long pos = 0;
                for (long[] range : inflateRanges) {
                    copy(old, pos, range[0] - pos, out);
                    old.seek(range[0]);
                    Inflater inflater = new Inflater(true);
                    try {
                        transfer(new InflaterInputStream(new RangeStream(old, range[1]), inflater), out);
                    } finally {
                        inflater.end();
                    }
                    pos = range[0] + range[1];
                }
                copy(old, pos, old.length() - pos, out);
            }
            try (RandomAccessFile old = new RandomAccessFile(friendlyOld, "r");
                 OutputStream out = new BufferedOutputStream(new FileOutputStream(friendlyNew))) {
                BsDiffDeltaApplier.apply(old, oldOffset, oldLength, patch, out);
            }
            try (RandomAccessFile fresh = new RandomAccessFile(friendlyNew, "r")) {
                long pos = 0;
                for (long[] range : deflateRanges) {
                    copy(fresh, pos, range[0] - pos, newBlobOut);
                    fresh.seek(range[0]);
                    Deflater deflater = new Deflater((int) range[3], range[5] != 0);
                    deflater.setStrategy((int) range[4]);
                    try {
                        DeflaterOutputStream out = new DeflaterOutputStream(newBlobOut, deflater);
                        transfer(new RangeStream(fresh, range[1]), out);
                        out.finish();
                    } finally {
                        deflater.end();
                    }
                    pos = range[0] + range[1];
                }
                copy(fresh, pos, fresh.length() - pos, newBlobOut);
            }
            newBlobOut.flush();
        } finally {
            friendlyOld.delete();
            friendlyNew.delete();
        }
    }

    private static void copy(RandomAccessFile in, long offset, long length, OutputStream out) throws IOException {
        in.seek(offset);
        transfer(new RangeStream(in, length), out);
    }

    private static void transfer(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[32768];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** Reads at most {@code left} bytes of a file from its current position. */
    private static final class RangeStream extends InputStream {
        private final RandomAccessFile file;
        private long left;

        RangeStream(RandomAccessFile file, long left) {
            this.file = file;
            this.left = left;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (left <= 0) {
                return -1;
            }
            int n = file.read(b, off, (int) Math.min(len, left));
            if (n > 0) {
                left -= n;
            }
            return n;
        }
    }
}
