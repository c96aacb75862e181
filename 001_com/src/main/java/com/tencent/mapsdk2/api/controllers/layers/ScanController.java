/*
 * Starts a scan animation from ScanOptions, optionally with a listener, and stops it or drops the
 * listener.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.ScanOptions;

public interface ScanController {
    boolean setScanAnimation(ScanOptions scan);

    boolean setScanAnimation(ScanOptions scan, IScanStatusListener listener);

    void stopScanAnimation();

    void removeScanListener();
}
