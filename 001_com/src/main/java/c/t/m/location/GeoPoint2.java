/*
 * Latitude/longitude pair whose equality and hash code both use the six-decimal strings from the
 * shared FORMAT, so points that compare equal also hash equally.
 */
package c.t.m.location;

import java.text.DecimalFormat;

public class GeoPoint2 {
   /**
    * Rounds with DecimalFormat's default HALF_EVEN mode to six decimals.
    */
   public static DecimalFormat FORMAT = new DecimalFormat("0.000000");

   
   public double longitude;

   
   public double latitude;

   
   public double getLatitude() {
      return this.latitude;
   }

   
   public double getLongitude() {
      return this.longitude;
   }

   
   /**
    * Coordinates are equal when they match to six decimals, e.g. 39.1234561 and 39.1234564 both
    * print 39.123456. hashCode is computed from the same six-decimal values.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof GeoPoint2) {
         GeoPoint2 other = (GeoPoint2)o;
         return FORMAT.format(this.latitude).equals(FORMAT.format(other.latitude)) && FORMAT.format(this.longitude).equals(FORMAT.format(other.longitude));
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Uses the same formatted strings as equals, which keeps it consistent with equals.
      return 31 * FORMAT.format(this.latitude).hashCode() + FORMAT.format(this.longitude).hashCode();
   }

   
   @Override
   public String toString() {
      // Prints the raw doubles, so two points that compare equal may still print differently.
      StringBuilder builder = new StringBuilder();
      builder.append("latitude:" + this.latitude);
      builder.append(" longitude:" + this.longitude);
      return builder.toString();
   }
}
