/*
 * Records one wireless scan result (a MAC, signal strength, capture time and validity flag) and
 * judges freshness against a 180-second window.
 */
package c.t.m.location;

public class TxWlanInfo {

    public final String mac;
    public final int rssi;
    public final long timestamp;
    public final boolean valid;
    public boolean expired;

    /**
     * Placeholder record: not valid, rssi -1000, empty MAC, stamped now; checkValid and matchesMac
     * both return false for it.
     */
    public TxWlanInfo() {
        this.valid = false;
        this.rssi = -1000;
        this.mac = "";
        this.timestamp = System.currentTimeMillis();
    }

    public TxWlanInfo(String mac, int rssi, long timestamp, boolean valid) {
        this.mac = mac;
        this.rssi = rssi;
        this.timestamp = timestamp;
        this.valid = valid;
        this.expired = valid;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * True only for a valid record under 180 000 ms old, so one stamped 200 s ago gives false. It
     * also sets expired to true inside that window and false outside it, and logs on each call.
     */
    public boolean checkValid() {
        if (System.currentTimeMillis() - timestamp < 180 * 1000) {
            expired = true;
        } else {
            expired = false;
        }
        Logger2.debug("txwlaninfo", "isValid: " + valid + ", isExpired: " + expired + ", " + (System.currentTimeMillis() - timestamp));
        return valid ? System.currentTimeMillis() - timestamp < 180 * 1000 : false;
    }

    @Override
    public String toString() {
        return "TxWlanInfo{" + "mac='" + mac + '\'' + ", rssi=" + rssi + ", timestamp=" + timestamp + ", isValid=" + valid + '}';
    }

    /**
     * Needs info to be non-null, this record to be valid and its MAC to be non-empty, then
     * compares the MACs exactly and case-sensitively; the valid flag of info is not checked.
     */
    public boolean matchesMac(TxWlanInfo info) {
        if (info == null) return false;
        if (!valid) {
            return false;
        }
        return this.mac != null && !"".equals(this.mac) && this.mac.equals(info.getMac());
    }
}
