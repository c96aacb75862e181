/*
 * Display settings for a landmark simple mode: the flag plus brightness, saturation, contrast, an
 * added color held as an int, and that color's intensity. The one-argument constructor and
 * update(boolean) differ: the constructor sets brightness, saturation and contrast to 1.0 and
 * intensity to 0, while update(boolean) changes only the flag and keeps earlier values.
 */
package com.tencent.mapsdk2.api.models.data;

public class LandMarkSimpleModeInfo {
   private float additionColorIntensity;
   private float brightness;
   private float contrast;
   /**
    * Only the field initializer supplies this default, because the one-argument constructor never
    * sets the color; the six-argument constructor and update overwrite it.
    */
   private int additionColor = -1160120321;
   private float saturation;
   private boolean simpleMode;

   public LandMarkSimpleModeInfo(boolean simpleMode) {
      this.brightness = 1.0F;
      this.saturation = 1.0F;
      this.contrast = 1.0F;
      this.additionColorIntensity = 0.0F;
      this.simpleMode = simpleMode;
   }

   public LandMarkSimpleModeInfo(boolean simpleMode, float brightness, float saturation, float contrast, int additionColor, float additionColorIntensity) {
      this.simpleMode = simpleMode;
      this.brightness = brightness;
      this.saturation = saturation;
      this.contrast = contrast;
      this.additionColor = additionColor;
      this.additionColorIntensity = additionColorIntensity;
   }

   public int getAdditionColor() {
      return this.additionColor;
   }

   public float getAdditionColorIntensity() {
      return this.additionColorIntensity;
   }

   public float getBrightness() {
      return this.brightness;
   }

   public float getContrast() {
      return this.contrast;
   }

   public float getSaturation() {
      return this.saturation;
   }

   public boolean getSimpleMode() {
      return this.simpleMode;
   }

   /**
    * Overwrites all six values in place, so one instance can be reused across changes.
    */
   public void update(boolean simpleMode, float brightness, float saturation, float contrast, int additionColor, float additionColorIntensity) {
      this.simpleMode = simpleMode;
      this.brightness = brightness;
      this.saturation = saturation;
      this.contrast = contrast;
      this.additionColor = additionColor;
      this.additionColorIntensity = additionColorIntensity;
   }

   public void update(boolean simpleMode) {
      this.simpleMode = simpleMode;
   }
}
