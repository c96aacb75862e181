/*
 * Plain holder for a cloud switch and a min/max version pair, defaulting to off and empty, with a
 * readable toString.
 */
package app.model;

public class BeaconReportCloudConfig {
    public String minVer = "";
    public String maxVer = "";
    public boolean cloudEnabled = false;

    @Override
    public String toString() {
        return "BeaconReportCloudConfig{"
                + "minVer: " + minVer
                + ",maxVer: " + maxVer
                + ",cloudEnabled: " + cloudEnabled
                + "}";
    }
}
