package app.uploader;

/**
 * Clock reading for the upload threads' timing logs, in milliseconds.
 */
public class TimeUtil {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
