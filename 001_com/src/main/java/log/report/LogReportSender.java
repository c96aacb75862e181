/*
 * Pluggable transport for log batches, each record being a string map.
 */
package log.report;

import callback.ResponseCallback;

import java.util.List;
import java.util.Map;

public interface LogReportSender {
    void report(List<Map<String, String>> logList, ResponseCallback callback);
}
