/*
 * Returns the current position as a Location2 holding latitude, longitude and altitude.
 */
package device;

public interface LocationProvider {
    class Location2 {
        public double latitude;
        public double longitude;
        public double altitude;
    }


    /**
     * 获取当前位置
     */
    Location2 getCurrentLocation();
}
