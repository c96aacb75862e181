/*
 * Stand-in for archive-patcher (com.google.archivepatcher, not served here): inflates raw deflate
 * data (no zlib wrapper, the library's default).
 */
package com.google.archivepatcher.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DeflateUncompressor {

    public void uncompress(InputStream compressedIn, OutputStream uncompressedOut) throws IOException {
        Inflater inflater = new Inflater(true);
        try {
            InflaterInputStream in = new InflaterInputStream(compressedIn, inflater, 32768);
            byte[] buf = new byte[32768];
            int n;
            while ((n = in.read(buf)) > 0) {
                uncompressedOut.write(buf, 0, n);
            }
            uncompressedOut.flush();
        } finally {
            inflater.end();
        }
    }
}
