/*
 * Converts degrees to radians and computes the great-circle distance between two
 * latitude/longitude points, with the distance method running every input through toRadians.
 */
package c.t.m.location;

public class GeoMath {
   public static final byte[] EMPTY_BYTES = new byte[0];

   public static double toRadians(double latlng) {
      return latlng * 3.141592653589793D / 180.0D;
   }

   // Haversine distance in meters between two points given in degrees, rounded to 0.1 m.
   public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
      double a = toRadians(lat1);
      double b = toRadians(lat2);
      double hsinLat = Math.pow(Math.sin((a - b) / 2.0D), 2.0D);
      double hsinLng = Math.pow(Math.sin((toRadians(lng1) - toRadians(lng2)) / 2.0D), 2.0D);
      double hcos = hsinLat + Math.cos(a) * Math.cos(b) * hsinLng;
      // 6378.137 is the WGS-84 equatorial radius in kilometres, so the value stays in km until the
      // final multiply by 1000.
      double distance = Math.asin(Math.sqrt(hcos)) * 2.0D * 6378.137D;
      // Rounds to four decimal places of a kilometre before scaling to meters.
      distance = (double)Math.round(distance * 10000.0D) / 10000.0D;
      return distance * 1000.0D;
   }
}
