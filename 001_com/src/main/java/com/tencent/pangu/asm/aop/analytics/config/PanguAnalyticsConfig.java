/*
 * Mutable settings passed to PanguAnalyticsPlugin. The four identifying strings start empty,
 * analytics starts off and beacon starts on. Setters store values without checks, so null can
 * replace the empty defaults.
 */
package com.tencent.pangu.asm.aop.analytics.config;

public class PanguAnalyticsConfig {

    private String deviceID = "";

    private String productID = "";

    private String appVersion = "";

    private String channel = "";

    /**
     * Because this defaults to false, PanguAnalyticsPlugin.init skips its runtime setup unless
     * this is set to true before init is called.
     */
    private boolean analyticsEnable = false;

    private boolean beaconEnable = true;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getProductID() {
        return this.productID;
    }

    public boolean isAnalyticsEnable() {
        return this.analyticsEnable;
    }

    public boolean isBeaconEnable() {
        return this.beaconEnable;
    }

    public void setAnalyticsEnable(boolean analyticsEnable) {
        this.analyticsEnable = analyticsEnable;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBeaconEnable(boolean beaconEnable) {
        this.beaconEnable = beaconEnable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    @Override
    public String toString() {
        // With defaults this yields "TrafficConfig{deviceID=, productID=, appVersion=, channel=,
        // analyticsEnable=false, beaconEnable=true}", and null strings appear as the text null.
        StringBuilder b = new StringBuilder("TrafficConfig{deviceID=");
        b.append(this.deviceID);
        b.append(", productID=");
        b.append(this.productID);
        b.append(", appVersion=");
        b.append(this.appVersion);
        b.append(", channel=");
        b.append(this.channel);
        b.append(", analyticsEnable=");
        b.append(this.analyticsEnable);
        b.append(", beaconEnable=");
        b.append(this.beaconEnable);
        b.append('}');
        return b.toString();
    }
}
