package c.t.m.location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP for request bodies.
 */
public class ByteCompressor {
    /**
     * The data in GZIP format, or null when it cannot be compressed.
     */
    public static byte[] gzip(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            Logger2.error("ByteCompressor", "gzip error.", e);
            return null;
        }
        return out.toByteArray();
    }
}
