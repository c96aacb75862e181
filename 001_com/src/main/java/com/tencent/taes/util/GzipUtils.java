/*
 * Gzips and un-gzips whole byte arrays in memory.
 */
package com.tencent.taes.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] decompress(byte[] data) throws IOException {
        // Data that is not in gzip format makes the GZIPInputStream constructor or read throw, and
        // the exception passes to the caller.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static byte[] compress(byte[] msgContent) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(msgContent);
        }
        // toByteArray comes after the try block, so closing the GZIPOutputStream has already
        // written its remaining data and trailer.
        return out.toByteArray();
    }
}
