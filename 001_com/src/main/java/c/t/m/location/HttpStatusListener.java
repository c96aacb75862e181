package c.t.m.location;

/**
 * Told about every HTTP request the location SDK finishes: its url, start and end time, cost in
 * ms, response size in bytes and whether it succeeded.
 */
public interface HttpStatusListener {
    void onHttpRequestStatusDataChanged(String url, long startTime, long endTime, long costTime,
                                        long size, boolean success);
}
