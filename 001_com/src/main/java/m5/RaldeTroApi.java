/*
 * Writes PCM byte chunks to a file in a named sub folder. open makes the folders and a .pcm file
 * and returns a TAG holding its stream; write then appends chunks until a call with end set closes
 * the stream. A TAG with a null stream, after a failed open, a finished write or an I/O error,
 * makes write do nothing.
 */
package m5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存合成的音频数据到 /sdcard/larklite/
 */
public class RaldeTroApi {
    private static final String DIR = "/sdcard/larklite/";

    public static class TAG {
        FileOutputStream out;
    }

    public static TAG open(String dir, String name) {
        TAG handle = new TAG();
        try {
            File parent = new File(DIR, dir);
            // The mkdirs result is not checked; a folder that still does not exist shows up as the
            // stream's FileNotFoundException, caught below.
            parent.mkdirs();
            handle.out = new FileOutputStream(new File(parent, name + ".pcm"));
        } catch (IOException e) {
            handle.out = null;
        }
        return handle;
    }

    public static void write(TAG handle, byte[] bytes, boolean end) {
        if (handle == null || handle.out == null) {
            return;
        }
        try {
            if (bytes != null) {
                handle.out.write(bytes);
            }
            if (end) {
                handle.out.close();
                handle.out = null;
            }
        } catch (IOException e) {
            // After a failed write the stream is closed and dropped, so later writes on this
            // handle stop.
            try {
                handle.out.close();
            } catch (IOException ignored) {
            }
            handle.out = null;
        }
    }
}
