/*
 * Mutable record of one fix that callers fill, read and serialize. set writes the eight fix
 * values, while status and updateCount change only through update, setStatus and reset. putJson
 * writes every field except updateCount into a caller's JSON object. Fields are public and nothing
 * is synchronized.
 */
package c.t.m.location;

/**
 * One GNSS or network fix as the error checker and the bus messages keep it: time, fix type,
 * position, speed, accuracy, bearing, altitude and a status.
 */
public class GpsState {
    public long time;
    public int fixType;
    public double latitude;
    public double longitude;
    public double speed;
    public double accuracy;
    public double bearing;
    public double altitude;
    public int status;
    /**
     * Incremented by each update call; reset sets it back to 0, and set leaves it alone.
     */
    public int updateCount;

    public GpsState() {
    }

    /**
     * Speed, accuracy and bearing become 0.0.
     */
    public GpsState(long time, int fixType, double latitude, double longitude, double altitude) {
        this(time, fixType, latitude, longitude, 0.0, 0.0, 0.0, altitude);
    }

    public GpsState(long time, int fixType, double latitude, double longitude, double speed,
                    double accuracy, double bearing, double altitude) {
        set(time, fixType, latitude, longitude, speed, accuracy, bearing, altitude);
    }

    /**
     * Leaves status and updateCount as they are.
     */
    public void set(long time, int fixType, double latitude, double longitude, double speed,
                    double accuracy, double bearing, double altitude) {
        this.time = time;
        this.fixType = fixType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.altitude = altitude;
    }

    /**
     * Clears all values including status and updateCount, so the object can be reused for a new
     * fix.
     */
    public void reset() {
        set(0L, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        status = 0;
        updateCount = 0;
    }

    /**
     * Counts the updates of the given status; the status is kept.
     */
    public void update(int status) {
        this.status = status;
        updateCount++;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns fixType; there is no separate coordinate-type field.
     */
    public int getCoordinateType() {
        return fixType;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keys are time, fixType, lat, lng, speed, acc, bearing, alt and status; updateCount is not
     * written. JSONObject.put throws JSONException for NaN or infinite doubles.
     */
    public void putJson(org.json.JSONObject obj) throws org.json.JSONException {
        obj.put("time", time);
        obj.put("fixType", fixType);
        obj.put("lat", latitude);
        obj.put("lng", longitude);
        obj.put("speed", speed);
        obj.put("acc", accuracy);
        obj.put("bearing", bearing);
        obj.put("alt", altitude);
        obj.put("status", status);
    }
}
