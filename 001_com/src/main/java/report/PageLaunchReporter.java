/*
 * Packs all launch records into a single page_launch metric and hands it to the reporter to be
 * sent at once. The records' JSON forms go into a page_launch_infos array inside the attributes of
 * the base params. An empty map sends nothing, and a failure at any step is logged rather than
 * thrown.
 */
package report;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.reporter.builder.ReportDataBuilder;
import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.pagelaunch.LaunchRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends one "page_launch" metric holding the given launch records.
 */
public class PageLaunchReporter {
    public static void report(Map<Integer, LaunchRecord> records) {
        if (records.isEmpty()) {
            return;
        }
        try {
            UserMeta userMeta = BaseInfo.userMeta;
            JSONObject params = ReportDataBuilder.makeParam(BaseInfo.app, "metric", "page_launch", userMeta);
            // Without base params there is nothing to attach the records to, so the report is
            // dropped.
            if (params == null) {
                return;
            }
            JSONArray launches = new JSONArray();
            for (LaunchRecord record : records.values()) {
                launches.put(record.toJson());
            }
            JSONObject attrs = ReportDataBuilder.makeAttributes();
            attrs.put("page_launch_infos", launches);
            params.put("Attributes", attrs);
            ReporterMachine.INSTANCE.reportNow(new ReportData(userMeta.uin, 1, "page_launch", params), null);
        } catch (Throwable t) {
            Logger.INSTANCE.exception("PageLaunchMonitor", "report page launch fail", t);
        }
    }
}
