/*
 * Process-wide holder for a latitude/longitude pair that starts at fixed defaults and can be
 * overwritten by any caller.
 */
package app.navi.core;

public class LocationConfig2 {
    private double latitude = 22.540495; // 默认纬度
    private double longitude = 113.934467; // 默认经度

    private LocationConfig2() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * then without explicit locking.
     */
    private static class InstanceHolder {
        private static LocationConfig2 INSTANCE = new LocationConfig2();
    }

    public static LocationConfig2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
