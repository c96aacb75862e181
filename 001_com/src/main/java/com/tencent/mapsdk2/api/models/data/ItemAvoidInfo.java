/*
 * Pairs an item id, a screen bound and a rank with an avoidance result that starts at
 * AVOIDANCE_KEEP (0); AVOIDANCE_OUT is 1. The class itself offers no setter for the result.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.Rect;

public class ItemAvoidInfo {
   public static final int AVOIDANCE_KEEP = 0;
   public static final int AVOIDANCE_OUT = 1;
   private Rect bound;
   private int id;
   private int rank;
   private int result = 0;

   public ItemAvoidInfo(int id, Rect bound, int rank) {
      this.id = id;
      this.bound = bound;
      this.rank = rank;
   }

   public int getResult() {
      return this.result;
   }

   @Override
   public String toString() {
      // Builds "id bound rank" with single spaces. For example, id 7 with a null bound and rank 3
      // gives "7 no bound 3"; a non-null bound is printed with Rect's own toString.
      StringBuilder builder = new StringBuilder();
      builder.append(this.id);
      builder.append(" ");
      Rect bound = this.bound;
      if (bound != null) {
         builder.append(bound.toString());
      } else {
         builder.append("no bound");
      }

      builder.append(" ").append(this.rank);
      return builder.toString();
   }
}
