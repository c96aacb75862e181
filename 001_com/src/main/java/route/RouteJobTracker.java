package route;

/**
 * Keeps the id of the route job whose result the guidance is waiting for; -1 when there is none.
 */
public class RouteJobTracker {
    private static final RouteJobTracker INSTANCE = new RouteJobTracker();

    public volatile long jobId = -1L;

    public static RouteJobTracker getInstance() {
        return INSTANCE;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void onJobSucceeded() {
        jobId = -1L;
    }
}
