/*
 * Collects one page launch's timing: callers set startTime and startMsTime, open and close named
 * spans and mark the full launch, and toJson turns the finished parts into a report object.
 */
package com.tencent.rmonitor.pagelaunch;

import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page's launch: start times, the full-launch time and the named spans measured inside it.
 * Times from SystemClock.uptimeMillis(), except startMsTime (wall clock).
 */
public class LaunchRecord {
    public final int pageHash;

    public final String pageName;

    public long startTime;

    public long startMsTime;

    public PageLaunchMonitor.WindowFocusListener windowFocusListener;

    public long fullTime;

    /** Span name -> {start, end}; end stays 0 until endSpan. */
    public final Map<String, long[]> spans = new ConcurrentHashMap<>();

    public LaunchRecord(int pageHash, String pageName) {
        this.pageHash = pageHash;
        this.pageName = pageName;
    }

    public void startSpan(String spanName, String pageHash) {
        // Starting a span under a name already in use replaces it, discarding any end time it had.
        spans.put(spanName, new long[]{SystemClock.uptimeMillis(), 0L});
    }

    public void endSpan(String spanName) {
        long[] span = spans.get(spanName);
        // Only the first end of a span is kept, and ending a name that was never started does
        // nothing.
        if (span != null && span[1] == 0L) {
            span[1] = SystemClock.uptimeMillis();
        }
    }

    public void reportFullLaunch() {
        fullTime = SystemClock.uptimeMillis();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("page", PageLaunchMonitor.getInstance().customActivityName(pageHash, pageName));
        json.put("start_time", startMsTime);
        // With no full-launch mark the cost is -1; otherwise it is the uptime difference, e.g.
        // startTime 1000 and fullTime 1600 give 600.
        json.put("full_launch_cost", fullTime == 0L ? -1L : fullTime - startTime);
        JSONArray spanArray = new JSONArray();
        for (Map.Entry<String, long[]> entry : spans.entrySet()) {
            long[] span = entry.getValue();
            // Spans still open are left out of the array.
            if (span[1] != 0L) {
                spanArray.put(new JSONObject().put("name", entry.getKey()).put("cost", span[1] - span[0]));
            }
        }
        json.put("spans", spanArray);
        return json;
    }
}
