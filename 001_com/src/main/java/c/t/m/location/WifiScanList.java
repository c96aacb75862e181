/*
 * Wraps a list of BleInfo results and returns the same list reference it was given.
 */
package c.t.m.location;

import java.util.List;

public class WifiScanList {
    public List<BleInfo> scanResults;

    public WifiScanList(List<BleInfo> scanResults) {
        this.scanResults = scanResults;
    }

    /**
     * Returns latest wifi scan result
     */
    public List<BleInfo> getScanResults() {
        return scanResults;
    }
}
