/*
 * Holds a pair of coordinates plus an integer distance and defines value equality over all three,
 * so instances can be compared or used as hash keys; a null coordinate matches only another null
 * coordinate.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class ODDArea {
   public GeoCoordinate startPoint;
   public GeoCoordinate endPoint;
   public int distance;

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         ODDArea oddArea = (ODDArea)o;
         if (this.distance != oddArea.distance) {
            return false;
         } else {
            if (this.startPoint != null) {
               if (!this.startPoint.equals(oddArea.startPoint)) {
                  return false;
               }
            } else if (oddArea.startPoint != null) {
               return false;
            }

            if (this.endPoint != null) {
               if (!this.endPoint.equals(oddArea.endPoint)) {
                  return false;
               }
            } else if (oddArea.endPoint != null) {
               return false;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // The coordinate hashes are added rather than chained, so only distance is scaled. With
      // distance 100 and both points null the result is 3100, and swapping the two points gives
      // the same hash.
      int result = this.distance * 31;
      result = result + (this.startPoint != null ? this.startPoint.hashCode() : 0);
      return result + (this.endPoint != null ? this.endPoint.hashCode() : 0);
   }
}
