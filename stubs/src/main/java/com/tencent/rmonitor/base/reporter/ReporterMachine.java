/**
 * Stand-in for the maker's performance monitoring SDK: ReporterMachine, which sends reports on its own thread. The report server is the system
 * property rmonitor.report.url (a server on this machine); without it reports stay queued in memory.
 */
package com.tencent.rmonitor.base.reporter;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.rmonitor.common.logger.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReporterMachine {
    public static final ReporterMachine INSTANCE = new ReporterMachine();

    public final ConcurrentLinkedQueue<ReportData> pendingReports = new ConcurrentLinkedQueue<>();
    private Handler handler;

    public synchronized void start() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("RMonitor_Report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized boolean isStart() {
        return handler != null;
    }

    public void post(Runnable task) {
        postDelayed(task, 0);
    }

    public void postDelayed(Runnable task, long delayMs) {
        start();
        handler.postDelayed(task, delayMs);
    }

    public void reportNow(ReportData report, ReportCallback callback) {
        post(() -> {
            String server = System.getProperty("rmonitor.report.url");
            if (server == null || server.isEmpty()) {
                pendingReports.add(report);
                return;
            }
            int code = -1;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(report.params.toString().getBytes("UTF-8"));
                }
                code = conn.getResponseCode();
                conn.disconnect();
            } catch (Exception e) {
                Logger.INSTANCE.exception("RMonitor_report", "report fail", e);
            }
            if (code != 200) {
                pendingReports.add(report);
            }
            if (callback != null) {
                if (code == 200) {
                    callback.onSuccess(report);
                } else {
                    callback.onFailure(report, code);
                }
            }
        });
    }

    public interface ReportCallback {
        void onSuccess(ReportData report);

        void onFailure(ReportData report, int errorCode);
    }
}
