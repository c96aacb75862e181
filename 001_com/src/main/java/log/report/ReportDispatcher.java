/*
 * Static entry point that forwards log batches to one globally set sender.
 */
package log.report;

import callback.ResponseCallback;

import java.util.List;
import java.util.Map;

public class ReportDispatcher {
    public static LogReportSender reporter;

    public static void report(List<Map<String, String>> logList, ResponseCallback callback) {
        // When no sender is set, the batch is dropped and the callback is never invoked.
        if (reporter == null) {
            return;
        }
        reporter.report(logList, callback);
    }

    public static void setReporter(LogReportSender sender) {
        reporter = sender;
    }

}
