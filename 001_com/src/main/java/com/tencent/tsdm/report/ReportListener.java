/*
 * Callback that receives a ReportEvent when an event is reported.
 */
package com.tencent.tsdm.report;

import app.model.ReportEvent;

public interface ReportListener {
    public void onEventReport(ReportEvent type);
}
