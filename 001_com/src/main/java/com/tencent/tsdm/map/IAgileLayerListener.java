/*
 * Receives custom data and old-to-new status changes for agile layers keyed by token.
 */
package com.tencent.tsdm.map;

public interface IAgileLayerListener {
    void onCustomData(long token, String data, int type);

    void onStatusChanged(long token, int oldStatus, int currentStatus);
}
