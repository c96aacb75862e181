/*
 * Holds one shared reporter that forwards to an AttaReportImpl created reflectively. If that
 * creation throws, the delegate stays null and every report call silently does nothing.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.common.logger.Logger;

public class AttaReporterProxy implements AttaReporter {
    public final AttaReporter delegate;

    public static AttaReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public AttaReporterProxy() {
        AttaReporter ar = null;
        try {
            // Any Throwable from reflective construction is caught and logged, so building the
            // shared instance never fails.
            ar = AttaReportImpl.class.newInstance();
        } catch (Throwable e) {
            try {
                Logger.INSTANCE.exception("", "init atta report fail", e);
            } finally {
                ar = null;
            }
        }
        this.delegate = ar;
    }

    @Override
    public void report(String metricName, int resultType, int errorCode, long costMills) {
        // This null check is what turns reporting into a no-op when construction failed.
        if (delegate != null) {
            delegate.report(metricName, resultType, errorCode, costMills);
        }
    }

    public static class InstanceHolder {
        public static final AttaReporterProxy instance = new AttaReporterProxy();

        public static AttaReporterProxy getInstance() {
            return instance;
        }
    }
}
