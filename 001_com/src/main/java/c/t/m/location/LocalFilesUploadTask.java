/*
 * Uploads each finished file in the config's cache folder with UploadTask and deletes it after
 * success, stopping at the first failed upload. runInner logs the result when reflow logging is
 * on.
 */
package c.t.m.location;

import java.io.File;

/**
 * Uploads the files a reflow has written, except the one being written; with a time window only
 * files last changed inside it. An uploaded file is deleted.
 */
public class LocalFilesUploadTask extends BaseRunnable {
    public final UploadConfig2 config;
    public final LocationRecord.LogRecord logRecord;
    public final String tag;

    public LocalFilesUploadTask(UploadConfig2 config, LocationRecord.LogRecord logRecord, String tag) {
        this.config = config;
        this.logRecord = logRecord;
        this.tag = tag;
    }

    @Override
    public void runInner() {
        UploadResult result = upload();
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "LocalFilesUploadTask: " + result);
        }
    }

    public UploadResult upload() {
        // listFiles returns null when the folder is missing or cannot be read, which counts as no
        // file.
        File[] files = new File(config.getCacheDir()).listFiles();
        if (files == null || files.length == 0) {
            return UploadResult.UPLOAD_NO_FILE;
        }
        boolean windowed = FileNameGenerator.isWithinRange(logRecord);
        int count = 0;
        for (File file : files) {
            // The file named by the cache key is the one still being written.
            if (!file.isFile() || file.getName().equals(config.getCacheKey())) {
                continue;
            }
            // Both window bounds are inclusive.
            if (windowed && (file.lastModified() < logRecord.startMs || file.lastModified() > logRecord.endMs)) {
                continue;
            }
            byte[] data = FileUtils2.readBytes(file);
            if (data == null) {
                // An unreadable file is skipped and kept.
                continue;
            }
            if (!new UploadTask(config, file, data, tag).upload()) {
                // Files already uploaded in this run stay deleted; the failed file and any not yet
                // reached remain.
                return UploadResult.UPLOAD_ERROR;
            }
            FileUtils2.delete(file);
            count++;
        }
        // If every file was skipped, the result is also UPLOAD_NO_FILE.
        return count == 0 ? UploadResult.UPLOAD_NO_FILE : UploadResult.UPLOAD_SUCCESS;
    }
}
