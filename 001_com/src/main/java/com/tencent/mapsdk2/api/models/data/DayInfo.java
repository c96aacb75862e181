/*
 * Four float times (sun rise, sun fall, day start, day end) fixed at construction and read through
 * getters; the no-argument constructor sets all four to 0.
 */
package com.tencent.mapsdk2.api.models.data;

public class DayInfo {
   private float dayEnd_time;
   private float dayStart_time;
   private float sunFall_time;
   private float sunRise_time;

   public DayInfo() {
      this.sunRise_time = 0.0F;
      this.sunFall_time = 0.0F;
      this.dayStart_time = 0.0F;
      this.dayEnd_time = 0.0F;
   }

   /**
    * Arguments come as rise, fall, start, end, which differs from the field declaration order, so
    * pass them positionally with care.
    */
   public DayInfo(float sunRiseTime, float sunFallTime, float dayStartTime, float dayEndTime) {
      this.sunRise_time = sunRiseTime;
      this.sunFall_time = sunFallTime;
      this.dayStart_time = dayStartTime;
      this.dayEnd_time = dayEndTime;
   }

   public float getDayEndTime() {
      return this.dayEnd_time;
   }

   public float getDayStartTime() {
      return this.dayStart_time;
   }

   public float getSunFallTime() {
      return this.sunFall_time;
   }

   public float getSunRiseTime() {
      return this.sunRise_time;
   }
}
