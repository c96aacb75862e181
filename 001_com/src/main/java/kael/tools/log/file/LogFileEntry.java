/*
 * Holds a log file with its last-modified time, read once so that sorting compares fixed values.
 */
package kael.tools.log.file;

import java.io.File;

public class LogFileEntry {
    public final File file;

    public final long lastModified;

    public LogFileEntry(File file, long lastModified) {
        this.file = file;
        this.lastModified = lastModified;
    }
}
