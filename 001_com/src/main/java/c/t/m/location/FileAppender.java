package c.t.m.location;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Writes text to a file, appending or replacing.
 */
public class FileAppender {

    public static boolean append(File file, String text, boolean append) {
        return FileUtils2.writeBytes(file, text.getBytes(StandardCharsets.UTF_8), append);
    }
}
