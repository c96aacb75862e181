package com.tencent.rdelivery.businessreport;

import java.util.Map;

/**
 * Result of one business-report request: the server's batch size, delay (ms) and sampling
 * table, or an error code with its reason.
 */
public interface BusinessReportResultListener {
    void onSuccess(Integer batchSize, Integer reportDelay, Map<String, String> sampleMap);

    void onFail(int errorCode, String reason);
}
