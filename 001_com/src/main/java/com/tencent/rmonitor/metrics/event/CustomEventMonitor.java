/*
 * Collects custom event JSON objects into one pending report and sends it when the batch reaches
 * its size limit or the app goes to the background. While events wait, a delayed task writes the
 * pending report to the cache store. addEvent builds the ReportData on first use, and its
 * Attributes.event_infos array is the same JSONArray held in pendingEvents, so adding to the array
 * also updates the report. reportPendingEvents detaches both fields before sending, so the next
 * event starts a fresh report. start registers the background listener, loads the plugin config
 * and hands this monitor to CustomEventReporter, and stop undoes the registration.
 */
package com.tencent.rmonitor.metrics.event;

import android.app.Application;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.reporter.builder.ReportDataBuilder;
import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.bugly.common.reporter.data.ReportStrategy;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.ConfigItem;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import cache.ReportCacheStore;

import app.customevent.CustomEventConfig;
import app.customevent.CustomEventReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import lifecycle.ActivityLifecycleBase;

public class CustomEventMonitor extends RMonitorPlugin {
    public boolean started = false;
    public ActivityLifecycleBase backgroundListener = null;
    public ReportData pendingReport = null;
    public JSONArray pendingEvents = null;
    public CustomEventConfig eventConfig = null;
    public Runnable flushTask = null;

    public CustomEventMonitor() {
    }

    /**
     * Batch size limit, taken from the config or 20 when start has not stored a CustomEventConfig.
     */
    public int getMaxBatchCount() {
        CustomEventConfig cfg = eventConfig;
        if (cfg == null) {
            return 20;
        }
        return cfg.getBatchLength();
    }

    /**
     * Delay in milliseconds before the pending report is cached, defaulting to 300000 (five
     * minutes) without a config.
     */
    public long getFlushInterval() {
        CustomEventConfig cfg = eventConfig;
        if (cfg == null) {
            return 300 * 1000;
        }
        return cfg.getCacheIntervalMillis();
    }

    @Override
    public String getPluginName() {
        return "custom_event";
    }

    public CustomEventConfig getEventConfig() {
        return this.eventConfig;
    }

    /**
     * With no config loaded, every action is reported as not enabled.
     */
    public boolean isEventEnabled(String action) {
        return eventConfig != null && eventConfig.isEventAllowed(action);
    }

    public void addEvent(JSONObject event) {
        if (event == null) {
            return;
        }

        ReportData pendingData = pendingReport;
        JSONArray events = pendingEvents;
        // A new report is built when either half of the pending pair is missing.
        if (pendingData == null || events == null) {
            try {
                Application application = BaseInfo.app;
                UserMeta userMeta = BaseInfo.userMeta;
                final JSONObject params = ReportDataBuilder.makeParam(application, "metric", "custom_event", userMeta);
                if (params != null) {
                    JSONObject attrs = ReportDataBuilder.makeAttributes();
                    events = new JSONArray();
                    attrs.put("event_infos", events);
                    params.put("Attributes", attrs);
                    // The report wraps params, which holds attrs, which holds events, so later
                    // events.put calls show up in this report without rebuilding it.
                    pendingData = new ReportData(userMeta.uin, 1, "custom_event", params);
                } else {
                    // With null params both locals stay null, this event is dropped, and the next
                    // call tries to build the report again.
                    Logger.INSTANCE.d("VelleVel_CustomEvent", "add event fail for params is null.");
                }
            } catch (Throwable tr) {
                Logger.INSTANCE.d("VelleVel_CustomEvent", "add event fail for " + tr.getMessage());
            }
            // Assigned whether or not the build succeeded, and while either field stays null the
            // next addEvent enters this branch again.
            pendingEvents = events;
            pendingReport = pendingData;
        }
        if (events != null) {
            try {
                events.put(event);
            } catch (Throwable exp) {
                // ignore
            }

            // With the default limit of 20, the 20th event sends the batch at once, and any
            // smaller count only arms the flush timer.
            if (events.length() >= getMaxBatchCount()) {
                reportPendingEvents("meet_batch_count");
            } else {
                scheduleFlush();
            }
        }
    }

    public void scheduleFlush() {
        // Only one flush task is outstanding at a time, and later events ride on the timer already
        // scheduled.
        if (flushTask != null) {
            return;
        }

        flushTask = new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray events = pendingEvents;
                    ReportData report = pendingReport;
                    if (report != null && events != null) {
                        Logger.INSTANCE.d("VelleVel_CustomEvent", "cacheEvents, cacheEvent: " + events.length());
                        // Caches the current report without clearing the pending fields, so events
                        // added afterwards still join this same report.
                        new ReportCacheStore().updateReportDataToCache(report);
                    }
                } catch (Throwable exp) {
                    // ignore
                }

                // Cleared even after an exception, so the next addEvent can schedule a new flush.
                flushTask = null;
            }
        };

        ReporterMachine.INSTANCE.postDelayed(flushTask, getFlushInterval());
    }

    @Override
    public boolean isRunning() {
        return started;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        Logger.INSTANCE.d("VelleVel_CustomEvent", "start CustomEventMonitor");
        started = true;
        // Created once and reused across restarts, so the unRegister in stop removes the same
        // instance that was registered.
        if (backgroundListener == null) {
            backgroundListener = new ActivityLifecycleBase() {
                @Override
                public void onBackground() {
                    reportPendingEvents("onBackground");
                }
            };
        }

        LifecycleCallback.register(backgroundListener);

        ConfigItem configItem = ConfigProxy.INSTANCE.getConfig().getPluginConfig("custom_event");
        // Any other config type leaves eventConfig at its earlier value, which is null on the
        // first start, so the defaults apply.
        if (configItem instanceof CustomEventConfig) {
            this.eventConfig = (CustomEventConfig) configItem;
        }

        CustomEventReporter.getInstance().setMonitor(this, true);
    }

    public void reportPendingEvents(String reason) {
        JSONArray events = pendingEvents;
        ReportData report = pendingReport;
        // The fields are cleared before sending, so a failed send leaves nothing pending and later
        // events start a new report.
        pendingReport = null;
        pendingEvents = null;
        if (report != null && events != null) {
            try {
                Logger.INSTANCE.d("VelleVel_CustomEvent", "reportEvent, reason: "
                        + reason + ", event_count: " + events.length());
                // The upload strategy is set to UPLOAD_ANY before reportNow, and any exception
                // from either call is swallowed.
                report.getReportStrategy().setUploadStrategy(ReportStrategy.UploadStrategy.UPLOAD_ANY);
                ReporterMachine.INSTANCE.reportNow(report, null);
            } catch (Throwable exp) {
                // ignore
            }
        }
    }

    /**
     * Stopping neither sends nor clears pending events and does not cancel a scheduled flush task.
     */
    @Override
    public void stop() {
        if (!started) {
            return;
        }
        Logger.INSTANCE.d("VelleVel_CustomEvent", "stop CustomEventMonitor");
        started = false;
        if (backgroundListener != null) {
            LifecycleCallback.unRegister(backgroundListener);
        }
        CustomEventReporter.getInstance().setMonitor(this, false);
    }
}
