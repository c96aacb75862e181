/*
 * Holds three public float components with getters and value-based equality. Both equals and
 * hashCode use the components' bit patterns, so NaN equals NaN and 0.0f differs from -0.0f, and
 * equal vectors always hash alike.
 */
package app.image.request;

import androidx.annotation.Nullable;

public class Vector3F {
   public float x;
   public float y;
   public float z;

   public float getZ() {
      return this.z;
   }

   public float getY() {
      return this.y;
   }

   public float getX() {
      return this.x;
   }

   @Override
   public boolean equals(@Nullable Object o) {
      if(this == o) {
         return true;
      } else {
         if(o instanceof Vector3F) {
            Vector3F other = (Vector3F)o;
            if(Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0 && Float.compare(this.z, other.z) == 0) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return ((527 + Float.floatToIntBits(this.x)) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z);
   }
}
