/*
 * Haversine great-circle distance on a sphere of radius 6378.137 km, returned in meters.
 */
package c.t.m.location;

/**
 * 地理坐标距离计算
 */
public class GeoDistance {

	public static double toRadians(double deg) {
		return deg * Math.PI / 180;
	}

	public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
		double phi1 = toRadians(lat1);
		double phi2 = toRadians(lat2);
		double deln = phi1 - phi2;
		double delm = toRadians(lon1) - toRadians(lon2);
		final double EARTH_R_KM = 6378.137;
		deln = 2 * Math.asin(Math.sqrt(
				Math.pow(Math.sin(deln / 2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(delm / 2), 2)));
		deln = EARTH_R_KM * deln;
		// Kilometers times 1000 gives meters; the extra ×1000, round and ÷1000 keep three
		// decimals, so 1.2345678 km becomes 1234.568 m.
		return Math.round(deln * 1000.0 * 1000.0) / 1000.0;
	}
}
