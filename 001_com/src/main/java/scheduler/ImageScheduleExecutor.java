package scheduler;

/**
 * What the host gives the image schedule: where its log lines go.
 */
public interface ImageScheduleExecutor {
    void log(String tag, String msg);
}
