/*
 * Binder endpoint that takes report calls and routes each one by its priority code to
 * network-request, business-event or log reporting. Construction schedules TalreVelInitHelper to
 * start on a high-priority pool ten seconds later. Events that arrive while BizEventReporter is
 * not ready are cached instead of reported, and codes other than the four handled ones are
 * ignored.
 */
package com.tencent.taes.talrevel;

import androidx.annotation.Keep;

import binder.BinderProvider;
import talrevel.BizEventReporter;
import talrevel.BizLogFilter;
import talrevel.CommonParams;
import talrevel.ReportLog;

import com.tencent.taes.remote.api.bizreport.IBizEventReporter;
import com.tencent.taes.util.ThreadPool;

import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * 业务打点Binder
 */
@Keep
public class BizEventReportBinder extends IBizEventReporter.Stub {

    public static final String TAG = "BizEventReportBinder";

    public BizEventReportBinder() {
        // The delay is 10000 ms, so the constructor returns at once and initialization runs later
        // on the pool.
        ThreadPool.runHighTaskDelay(new Runnable() {
            @Override
            public void run() {
                TalreVelInitHelper.getInstance().start();
            }
        }, 10000L);
    }

    @Override
    public void reportEvent(Map traceMap, String eventId, int priority) {
        // Codes 10001 and 10002 differ only in the success flag passed to NetReqReporter. A
        // success also refreshes that reporter's network-available timestamp.
        switch (priority) {
            case 10001:
                // 上报成功网络请求
                NetReqReporter.getInstance().reportNetReq(traceMap, eventId, true);
                break;
            case 10002:
                // 上报错误网络请求
                NetReqReporter.getInstance().reportNetReq(traceMap, eventId, false);
                break;
            case 10003:
                // 上报普通事件
                BizEventReporter reporter = BizEventReporter.getInstance();
                if (reporter.ready) {
                    reporter.report(eventId, traceMap);
                } else {
                    reporter.addToCache(eventId, traceMap);
                }
                break;
            case 10004:
                // 上报日志
                BizLogFilter filter = BizLogFilter.getInstance();
                // While the filter is disabled, log reports are dropped without any logging.
                if (filter.enabled) {
                    String biztag = "";
                    // When there is no tag, the blocked patterns are matched against an empty
                    // string.
                    if (traceMap.containsKey("tag")) {
                        biztag = (String) traceMap.get("tag");
                    }
                    boolean hitTag = false;
                    String[] blockedTags = filter.blockedTags;
                    if (blockedTags != null && blockedTags.length != 0) {
                        // Each blocked tag is a regex that must match the whole tag. An invalid
                        // pattern is logged and skipped, and the loop goes on to the next pattern.
                        for (String tag : blockedTags) {
                            try {
                                if (biztag.matches(tag)) {
                                    ReportLog.log.d("BizLogReporter", "filter biztag = " + biztag);
                                    hitTag = true;
                                    break;
                                }
                            } catch (PatternSyntaxException e) {
                                ReportLog.log.e("BizLogReporter", "invalid blocked tag = " + tag);
                            }
                        }
                    }
                    if (hitTag) {
                        return;
                    }
                    // The level defaults to 4 and stays 4 when the value is missing or not an
                    // integer string. A log passes only when its level is at most filter.level:
                    // with filter.level 3, level 4 is dropped and level 2 is sent.
                    int level = 4;
                    try {
                        if (traceMap.containsKey("level")) {
                            level = Integer.valueOf((String) traceMap.get("level"));
                        }
                    } catch (Exception e) {
                        ReportLog.log.e("BizLogReporter", "report error = " + e.getMessage());
                    }
                    if (level > filter.level) {
                        ReportLog.log.d("BizLogReporter", "filter level = " + level + " currentlevel = " + filter.level);
                        return;
                    }
                    // The common params are merged and the log is queued for the cloud log upload.
                    traceMap.putAll(CommonParams.getBaseParams());
                    BinderProvider.getInstance().report(traceMap);
                }
                break;
        }
    }
}
