/*
 * Immutable pair of one scan's result list and the time it finished. A null list is replaced by an
 * immutable empty list, so getScanResults() never returns null.
 */
package c.t.m.location;

import android.net.wifi.ScanResult;

import java.util.Collections;
import java.util.List;

/**
 * The results of one Wi-Fi scan with the time it finished.
 */
public class WifiInfoSnapshot {
    public final List<ScanResult> scanResults;
    public final long scanTime;

    public WifiInfoSnapshot(List<ScanResult> scanResults, long scanTime) {
        this.scanResults = scanResults == null ? Collections.<ScanResult>emptyList() : scanResults;
        this.scanTime = scanTime;
    }

    public List<ScanResult> getScanResults() {
        return scanResults;
    }

    public long getScanTime() {
        return scanTime;
    }
}
