/*
 * Measures how long a named operation and its consecutive steps take, then reports the result.
 * start stamps the start time and clears tags and points but keeps extras. startPoint closes the
 * running step and opens a new one. stop closes the last step and stamps the end; if the total
 * reaches threshold, it sends toReportMap to TraceReporter. start, stop, startPoint and the put
 * methods are synchronized on the tracer.
 */
package trace;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TDFDsl.
 * <p>
 * 耗时分析
 *
 */
public class TimeTracer {

    public final String traceId;
    /**
     * Minimum total in milliseconds for reporting; the default 0 reports on every stop.
     */
    public final long threshold;

    public long startTime;
    public long endTime;
    public TracePoint currentPoint;

    /**
     * Extras survive start, while tags are cleared by it; both go into the report map.
     */
    public final Map<String, String> extraInfo = new HashMap<>();
    public final Map<String, String> tags = new HashMap<>();
    public final List<TracePoint> points = new ArrayList<>();

    public TimeTracer(String traceId) {
        this(traceId, 0);
    }

    public TimeTracer(String traceId, long threshold) {
        this.traceId = traceId;
        this.threshold = threshold;
    }

    public synchronized TimeTracer start() {
        this.startTime = SystemClock.elapsedRealtime();
        this.currentPoint = null;
        this.tags.clear();
        this.points.clear();
        if (LogUtil.level <= 1) {
            LogUtil.debug("TimeTracer", "start trace, id=" + traceId);
        }
        return this;
    }

    /**
     * Only one step is open at a time, so stop closes the one that startPoint last opened.
     */
    public synchronized TimeTracer stop() {
        if (currentPoint != null) {
            currentPoint.end();
            points.add(currentPoint);
        }

        this.endTime = SystemClock.elapsedRealtime();

        long time = endTime - startTime;
        if (LogUtil.level <= 1) {
            LogUtil.debug("TimeTracer", "end trace, id=" + traceId + ", cost=" + time);
        }

        if (time >= threshold) {
            TraceReporter.reportInBackground(traceId, toReportMap());
        }

        return this;
    }

    public synchronized TimeTracer putExtra(String key, String value) {
        if (value != null) {
            extraInfo.put(key, value);
        }
        return this;
    }

    public synchronized TimeTracer putTag(String key, String value) {
        if (value != null) {
            tags.put(key, value);
        }
        return this;
    }

    /**
     * Steps are sequential: opening one ends the previous one, so each cost runs up to the next
     * startPoint or stop.
     */
    public synchronized TimeTracer startPoint(String item) {
        if (currentPoint != null) {
            currentPoint.end();
            points.add(currentPoint);
        }

        currentPoint = new TracePoint(item);
        currentPoint.start();
        return this;
    }

    @WorkerThread
    public final Map<String, Object> toReportMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_main_thread", Looper.getMainLooper() == Looper.myLooper());
        map.putAll(extraInfo);
        map.putAll(tags);
        map.put("total_cost", endTime - startTime);
        for (TracePoint point : points) {
            map.put(point.getName() + "_cost", point.getCost());
        }
        return map;
    }

    /**
     * One named step timed with elapsedRealtime; its methods are not synchronized and are called
     * from the tracer's synchronized methods.
     */
    public class TracePoint {

        public final String name;
        public long startTime;
        public long endTime;

        public TracePoint(String name) {
            this.name = name;
        }

        public void start() {
            this.startTime = SystemClock.elapsedRealtime();
            if (LogUtil.level <= 1) {
                LogUtil.debug("TimeTracer", "start point, id=" + name);
            }
        }

        public void end() {
            this.endTime = SystemClock.elapsedRealtime();
            if (LogUtil.level <= 1) {
                LogUtil.debug("TimeTracer", "end point, id=" + name + ", cost=" + (endTime - startTime));
            }
        }

        public long getCost() {
            return endTime - startTime;
        }

        public String getName() {
            return this.name;
        }

    }

}
