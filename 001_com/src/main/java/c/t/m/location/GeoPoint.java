/*
 * Builds a point by writing latitude and longitude into GeoPoint2's fields.
 */
package c.t.m.location;

public class GeoPoint extends GeoPoint2 {
	public GeoPoint(double lat, double lng) {
		super.latitude = lat;
		super.longitude = lng;
	}
}
