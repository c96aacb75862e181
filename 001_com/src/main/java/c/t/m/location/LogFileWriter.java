/*
 * Buffers text in memory and appends it to one file with a single write per flush; close is only a
 * final flush. The transform receives the whole UTF-8 payload of a flush at once, so each flush
 * appends one separately transformed block to the file.
 */
package c.t.m.location;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Appends text to one log file. Text is kept in memory until flush, which passes it through the
 * transform (when set) and appends the result to the file.
 */
public class LogFileWriter {

    public final File file;

    public final StringBuilder pending;

    public ByteTransform transform;

    public LogFileWriter(File file, int capacity) {
        this.file = file;
        // The floor of 16 keeps a zero or negative capacity from failing, since StringBuilder
        // throws on a negative size.
        this.pending = new StringBuilder(Math.max(capacity, 16));
    }

    public void setTransform(ByteTransform transform) {
        this.transform = transform;
    }

    public File getFile() {
        return file;
    }

    public void write(String text) {
        pending.append(text);
    }

    public void flush() {
        if (pending.length() == 0) {
            return;
        }
        byte[] bytes = pending.toString().getBytes(Charset.forName("UTF-8"));
        // The buffer is cleared before the transform and the write run. If either one fails, that
        // text is dropped and not retried on the next flush.
        pending.setLength(0);
        if (transform != null) {
            bytes = transform.transform(bytes);
        }
        // A transform that returns null or an empty array leaves the file untouched.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream os = null;
        try {
            // Append mode keeps whatever earlier flushes wrote.
            os = new FileOutputStream(file, true);
            os.write(bytes);
        } catch (IOException e) {
            // Write errors are logged rather than thrown, so callers of flush and close never see
            // them.
            Logger2.error("LogFileWriter", "write " + file, e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes what is still pending.
     */
    public void close() {
        flush();
    }
}
