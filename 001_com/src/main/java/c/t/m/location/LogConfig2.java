package c.t.m.location;

import android.content.Context;
import android.os.Looper;

import java.io.File;

/**
 * Settings of an offline log: where its files lie (the file being written, the files handed over
 * for upload), how long they are kept, how and where they are uploaded.
 */
public interface LogConfig2 {
    boolean isEnabled();

    /**
     * The directory of the log files.
     */
    File getFile();

    String getName();

    /**
     * Files older than this are deleted instead of uploaded.
     */
    long getMaxAgeMs();

    FlushStrategy getStrategy();

    long getFlushIntervalMs();

    void onRecord(TimingRecord record);

    /**
     * Applied to a file's bytes before upload; null uploads them as they are.
     */
    ByteTransform getCipher();

    /**
     * The looper the uploader runs on.
     */
    Looper getLooper2();

    /**
     * Name prefix of the files handed over for upload.
     */
    String getTtrName();

    /**
     * Name of the file being written; it is never uploaded.
     */
    String getRttingName();

    String getUrl();

    Context getContext();
}
