/*
 * Small stream helpers: a buffered copy loop that leaves both streams open, and a close that
 * swallows IO errors.
 */
package com.tencent.txmapsdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    /**
     * Copies everything from in to out; neither stream is closed.
     */
    public static void pipeStreams(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks; only the bytes read in each pass are written, so a short final
        // read of 300 bytes writes just 300.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }

    /**
     * A null argument is accepted and ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
