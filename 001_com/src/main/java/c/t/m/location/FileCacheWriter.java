/*
 * Appends byte chunks to one file and rolls it over once it grows past `maxSize`. Rolling renames
 * it into `directory` as name prefix plus the current millisecond time, so the next append starts
 * a new file. All errors are logged and swallowed.
 */
package c.t.m.location;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCacheWriter {
    public String name = "d";
    public String namePrefix = this.name + "_";
    public long maxSize = 20480;
    public static final String TAG = "lb";

    public Context context;
    public File file;
    public File directory;

    /**
     * A null context returns at once, leaving `file` and `directory` null, so every later `append`
     * is a no-op; the defaults "d", "d_" and 20480 then stay in place.
     */
    public FileCacheWriter(Context context, File directory, File file, String str,
                           long maxsize) {
        if (context == null) {
            return;
        }

        this.context = context.getApplicationContext();

        this.file = file;
        this.directory = directory;

        this.name = str;
        this.namePrefix = this.name + "_";

        this.maxSize = maxsize;
    }

    public void append(byte[] bytes) {
        try {
            File file = this.file;
            File directory = this.directory;

            // Missing paths or empty input return before the file is created or opened.
            if (directory == null || file == null) {
                return;
            }

            if (bytes == null || bytes.length == 0) {
                return;
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            //write
            BufferedOutputStream bos = null;
            try {
                // The `true` flag opens in append mode, so earlier chunks are kept.
                bos = new BufferedOutputStream(new FileOutputStream(file, true));
                bos.write(bytes);
                bos.flush();
            } catch (IOException e) {
                Logger2.error(TAG, "", e);
                return;
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {

                    }
                }
            }


            long time = System.currentTimeMillis();
            long size = file.length();

            // Size is checked only after writing, so a file can overshoot by one chunk: at maxSize
            // 20480, a 20000-byte file plus 1000 bytes reaches 21000 and is renamed.
            if (size > this.maxSize) {
                file.renameTo(new File(directory, this.namePrefix + time));
            }

        } catch (Throwable e) {
            Logger2.error(TAG, "", e);
        }
    }
}
