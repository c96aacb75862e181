package com.tencent.rmonitor.sla;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.bugly.common.reporter.data.ReportStrategy;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.reporter.ReporterMachine;
import com.tencent.rmonitor.common.logger.Logger;

/**
 * Sends atta events through the report thread, one report per event.
 */
public class AttaEventReporter {
    public static final Companion Companion = new Companion();

    private static final AttaEventReporter instance = new AttaEventReporter();

    /**
     * Builds the report on the report thread; anyNetwork lets it go out on any network, otherwise
     * it waits for Wi-Fi.
     */
    public void reportAsync(final AttaEvent attaEvent, final boolean anyNetwork) {
        ReporterMachine.INSTANCE.post(() -> {
            try {
                ReportData data = new ReportData(BaseInfo.userMeta.uin, 1, attaEvent.eventCode, attaEvent.toJson());
                if (anyNetwork) {
                    data.getReportStrategy().setUploadStrategy(ReportStrategy.UploadStrategy.UPLOAD_ANY);
                }
                ReporterMachine.INSTANCE.reportNow(data, null);
            } catch (Throwable t) {
                Logger.INSTANCE.exception("VelleVel_config_atta", "report atta event fail", t);
            }
        });
    }

    public static class Companion {
        public AttaEventReporter getInstance() {
            return instance;
        }
    }
}
