/*
 * Holds the connected access point's BSSID, SSID, signal strength and time as the caller sets
 * them, and keeps the platform's WifiInfo only so that the channel frequency can be read from it
 * later.
 */
package c.t.m.location;

import android.net.wifi.WifiInfo;

/**
 * The access point the device is connected to.
 */
public class ApInfo {
    private String bssid;
    private String ssid;
    private int rssi;
    private long time;
    /**
     * Read only by getFrequency and has no getter; until setWifiInfo is called the frequency stays
     * 0.
     */
    private WifiInfo wifiInfo;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    /**
     * Channel frequency in MHz, 0 when unknown.
     */
    public int getFrequency() {
        return wifiInfo == null ? 0 : wifiInfo.getFrequency();
    }
}
