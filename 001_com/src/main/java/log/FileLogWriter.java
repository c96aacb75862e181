/*
 * Appends timestamped lines to a shared static Writer and flushes after each one. Nothing happens
 * while writer is null, and write errors are swallowed.
 */
package log;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogWriter {
    public static Writer writer;

    public static void writeLog(String tag, String content) {
        if (writer != null) {
            String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ", Locale.getDefault()).format(new Date());
            try {
                writer.write(time + tag + ": " + content + "\n");
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
