package cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.rmonitor.base.meta.BaseInfo;

import org.json.JSONObject;

/**
 * Keeps the latest copy of a pending report, one per event name, so it outlives the process until
 * it is sent.
 */
public class ReportCacheStore {
    public static final String SP_NAME = "velle_report_cache";

    public void updateReportDataToCache(ReportData report) throws Exception {
        Application app = BaseInfo.app;
        if (app == null || report == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("uin", report.uin);
        json.put("reportType", report.reportType);
        json.put("eventName", report.eventName);
        json.put("params", report.params);
        SharedPreferences sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(report.eventName, json.toString()).apply();
    }
}
