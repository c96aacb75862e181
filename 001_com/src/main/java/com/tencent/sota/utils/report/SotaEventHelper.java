/*
 * Forwards user-action reports to whatever ISotaEventReport was installed through setEventReport,
 * and drops every call while none is set. The holder class supplies the one instance. Nothing is
 * queued, so events sent before a reporter is installed are lost.
 */
package com.tencent.sota.utils.report;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class SotaEventHelper {
    private ISotaEventReport mEventReport;

    private SotaEventHelper() {
    }

    public static SotaEventHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void setEventReport(ISotaEventReport eventReport) {
        SotaEventHelper.getInstance().mEventReport = eventReport;
    }

    public synchronized void userAction(final String event, final Map<String, String> data) {
        // Defaults isAbsolute to true.
        userAction(event, data, true);
    }

    public synchronized void userAction(final String event, final Map<String, String> data, final boolean isAbsolute) {
        // The field is read once into a local, so the null check and the call both use the same
        // reporter even if setEventReport replaces it in between.
        ISotaEventReport eventReport = mEventReport;
        if (eventReport != null) {
            eventReport.userAction(event, data, isAbsolute);
        }
    }

    public void userActionBegin(String event, Map<String, String> data) {
        ISotaEventReport eventReport = mEventReport;
        if (eventReport != null) {
            eventReport.userActionBegin(event, data);
        }
    }

    public void userActionEnd(String event, Map<String, String> data) {
        ISotaEventReport eventReport = mEventReport;
        if (eventReport != null) {
            eventReport.userActionEnd(event, data);
        }
    }

    public static class InstanceHolder {
        public static final SotaEventHelper INSTANCE = new SotaEventHelper();

        public static SotaEventHelper getInstance() {
            return INSTANCE;
        }
    }
}
