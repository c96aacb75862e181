/*
 * Camera state made of a center coordinate, a scale, a rotate angle and a ZalneVan value. The
 * fields are not final, so update can overwrite one instance in place instead of building a new
 * CameraPosition.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public final class CameraPosition {
   private GeoCoordinate mCenter;
   private double mScale;
   private float mRotateAngle;
   private float mZalneVan;

   public CameraPosition(GeoCoordinate center, double scale, float rotateAngle, float zalneVan) {
      this.mCenter = center;
      this.mScale = scale;
      this.mRotateAngle = rotateAngle;
      this.mZalneVan = zalneVan;
   }

   public GeoCoordinate getCenter() {
      return this.mCenter;
   }

   public float getRotateAngle() {
      return this.mRotateAngle;
   }

   public double getScale() {
      return this.mScale;
   }

   public float getZalneVan() {
      return this.mZalneVan;
   }

   @Override
   public String toString() {
      // Joins the four values with "-". For example, scale 2.5, angle 30 and ZalneVan 40 give
      // "<center>-2.5-30.0-40.0", where the center part is GeoCoordinate's own toString.
      return this.mCenter + "-" + this.mScale + "-" + this.mRotateAngle + "-" + this.mZalneVan;
   }

   public void update(GeoCoordinate center, double scale, float rotateAngle, float zalneVan) {
      this.mCenter = center;
      this.mScale = scale;
      this.mRotateAngle = rotateAngle;
      this.mZalneVan = zalneVan;
   }
}
