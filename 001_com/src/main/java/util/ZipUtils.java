/*
 * Whole-file helpers: one reads a file into a UTF-8 string, optionally through gzip, and the other
 * writes a string as UTF-8, replacing the file's previous contents.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Reads and writes small text files; readFile can inflate a gzip file.
 */
public class ZipUtils {

    public static String readFile(String path, boolean gzip) throws IOException {
        try (InputStream raw = new FileInputStream(path);
             InputStream in = gzip ? new GZIPInputStream(raw) : raw) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end and does not return 0 for a non-empty buffer, so the loop
            // stops only at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void writeFile(String path, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
