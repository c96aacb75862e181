package c.t.m.location;

/**
 * One Bluetooth LE beacon seen in a scan.
 */
public class BleInfo {
    public String mac;
    public int rssi;
    public long timestamp;

    public BleInfo(String mac, int rssi, long timestamp) {
        this.mac = mac;
        this.rssi = rssi;
        this.timestamp = timestamp;
    }
}
