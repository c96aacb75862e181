/*
 * Sends log batches through the shared LogProducerClient singleton and maps its listener events
 * onto a ResponseCallback. Each report call builds a fresh ReportCallback holding the caller's
 * callback, so concurrent reports keep separate result state. A token received during sending is
 * stored and logged when success arrives; without one, the logged id is null.
 */
package log.report;

import app.cloudlog.CloudLogListener;
import callback.ResponseCallback;
import com.tencent.cloudlog.log.LogUtils;
import error.ResponseError;

import java.util.List;
import java.util.Map;

public class HttpLogReporter implements LogReportSender{

    @Override
    public void report(List<Map<String, String>> logList, ResponseCallback callback) {
        ReportCallback reportCallback = new ReportCallback();
        reportCallback.callback = callback;
        com.tencent.cls.producer.LogProducerClient.getInstance().sendLogs(logList, reportCallback);
    }

    public static class ReportCallback implements CloudLogListener {
        public ResponseCallback callback;
        public String reportId;

        @Override
        public void onTokenReceived(String token) {
            reportId = token;
        }

        @Override
        public void onFailure(int i, String errorMessage) {
            // Statuses 403 and 413 resolve as an empty response rather than an error, even though
            // the log text names only 413.
            if (i == 403 ||
                    i == 413) {
                LogUtils.e("HttpPorxyImpl", "report failed 413, logsize too large!!!!");
                callback.onResponse("");
            } else if (i < 400 || i > 600) {
                ResponseError ex = new ResponseError(i, errorMessage);
                callback.onError(ex);
            }else{
                LogUtils.e("HttpPorxyImpl", "report failed " + i +
                        " server error");
                callback.onResponse("");
            }
        }

        @Override
        public void onSuccess(String s) {
            callback.onResponse(s);
            LogUtils.v("success", reportId);
        }
    }
}
