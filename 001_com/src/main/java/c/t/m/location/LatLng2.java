/*
 * Mutable latitude, longitude and altitude point with value equality over all three coordinates.
 */
package c.t.m.location;

/**
 * 地图经纬度
 */
public class LatLng2 implements Cloneable {

    /**
     * 纬度，垂直
     */
    public double lat;
    /**
     * 经度，水平
     */
    public double lng;
    /**
     * 高度
     */
    public double alt;

    public LatLng2() {
        // Produces (0, 0, 0).
        this(0, 0);
    }

    public void setLatLng(double lat, double lng) {
        // Keeps the current altitude and changes only latitude and longitude.
        setAll(lat, lng, alt);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public LatLng2(double lat, double lng) {
        this(lat, lng, 0.0);
    }

    public void setAll(double lat, double lng, double alt) {
        setLat(lat);
        setLng(lng);
        setAlt(alt);
    }

    public LatLng2(double lat, double lng, double alt) {
        // Every constructor ends here, so the fields are set in one place.
        this.lat = lat;
        this.lng = lng;
        this.alt = alt;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    public LatLng2(LatLng2 latLng) {
        // Copy constructor; a null argument throws.
        this(latLng.lat, latLng.lng, latLng.alt);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The fields are primitives, so the inherited field copy yields an independent point.
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LatLng2 latLng = (LatLng2) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode built from doubleToLongBits.
        if (Double.compare(latLng.lat, lat) != 0) {
            return false;
        }
        if (Double.compare(latLng.lng, lng) != 0) {
            return false;
        }
        return Double.compare(latLng.alt, alt) == 0;
    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(lat);
        // Each double is folded to an int by XORing its high and low 32 bits, then combined with a
        // factor of 31.
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(alt);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "LatLng [lat=" + lat + ", lng=" + lng + ", alt=" + alt + "]";
    }
}
