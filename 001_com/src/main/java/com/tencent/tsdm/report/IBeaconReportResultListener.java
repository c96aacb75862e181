/*
 * Callback that gets one boolean telling whether a report succeeded.
 */
package com.tencent.tsdm.report;

public interface IBeaconReportResultListener {
    void onResult(boolean success);
}
