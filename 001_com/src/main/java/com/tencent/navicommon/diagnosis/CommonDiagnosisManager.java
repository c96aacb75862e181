/*
 * Holds one process-wide pair of counters for network request outcomes. Callers report each result
 * through networkRequestCount, and the two getters read the running totals. getInstance builds the
 * single instance lazily with double-checked locking.
 */
package com.tencent.navicommon.diagnosis;

public class CommonDiagnosisManager {
    private int mNetworkRequestSuccessCount;
    private int mNetworkRequestFailCount;

    /**
     * volatile so a thread that sees a non-null value also sees a fully built instance.
     */
    private static volatile CommonDiagnosisManager instance;

    private CommonDiagnosisManager() {

    }

    public static CommonDiagnosisManager getInstance() {
        if(instance == null) {
            synchronized (CommonDiagnosisManager.class) {
                if(instance == null) {
                    instance = new CommonDiagnosisManager();
                }
            }
        }
        return instance;
    }

    public int getNetworkRequestFailCount() {
        return mNetworkRequestFailCount;
    }

    public int getNetworkRequestSuccessCount() {
        return mNetworkRequestSuccessCount;
    }

    /**
     * true increments the success total, false increments the fail total; both start at zero.
     */
    public void networkRequestCount(boolean bSuccess) {
        if (bSuccess) {
            mNetworkRequestSuccessCount += 1;
        } else {
            mNetworkRequestFailCount += 1;
        }
    }
}
