/*
 * Sends a list of detection reports to a reporting endpoint and tries again after a failure.
 * reportWithRetry copies the identity fields of the shared HttpManager into a Catalog request with
 * reportType "1", posts it as JSON and parses the reply into a ValueBox. A null ValueBox counts as
 * failure, whether it comes from a missing HTTP client, a thrown exception or a parse that returns
 * null. Each failure schedules the same call on a background thread ten seconds later, with the
 * count raised by one.
 */
package alvinia;

import com.tencent.taes.util.GsonUtils;
import com.tencent.taeslog.ThreadUtils;

import java.util.List;

import app.net.Catalog;
import app.net.Report;
import app.net.ValueBox;
import app.network.HttpManager;
import net.melvirex.AlviNiaLog;

public class AlviNiaReporter {
    /**
     * Must be set before reporting; while it is null, reportWithRetry returns at once and
     * schedules no retry.
     */
    public HttpManager client = null;

    /**
     * 上报探测结果，上报失败时10秒后重试
     * @param list
     */
    public final void reportWithRetry(final List<Report> list, final int retryTimes) {
        if (client != null) {
            String tips = "report retryTimes = " + retryTimes;
            AlviNiaLog.LOG.d("AlviNiaReporter", tips);
            HttpManager manager = client;
            ValueBox valueBox;
            if (manager.httpClient != null) {
                Catalog request = new Catalog();
                request.appId = manager.appId;
                request.appKey = manager.appKey;
                request.deviceId = manager.deviceId;
                request.userId = manager.userId;
                request.appVersion = manager.appVersion;
                request.sdkVersion = manager.sdkVersion;
                request.reportType = "1";
                request.reports = list;
                try {
                    valueBox = manager.parseResponse(manager.httpClient.getPostResponse("https://gateway.example/netdetectsvc/reportAlviNiaResult",
                            GsonUtils.toJson(request)), ValueBox.class);
                } catch (Exception e) {
                    String message = e.getMessage();
                    AlviNiaLog.LOG.e("HttpManager", message);
                    valueBox = null;
                }
            } else {
                valueBox = null;
            }
            if (valueBox == null) {
                // Starting from 0, attempts run with counts 0, 1 and 2, so there are at most three
                // posts; a first call with 2 or more posts once and never retries.
                if (retryTimes >= 2) { // 重试次数达到2时不再重试
                    return;
                }
                // 10秒后重试
                ThreadUtils.runOnBackThread(new Runnable() {
                    @Override
                    public void run() {
                        reportWithRetry(list, retryTimes + 1);
                    }
                }, 10000L);
            }
        }
    }

}
