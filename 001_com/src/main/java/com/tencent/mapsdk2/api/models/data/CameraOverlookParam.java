/*
 * Mutable holder for a camera overlook request: a device Rect, a geographic RectF, a rotate angle,
 * a ZalneVan value and a screen-center offset type with a user offset point. Defaults are offset
 * type 0 (ScreenCenterOffsetType_Target), angle and ZalneVan 0, user offset (0,0), and both
 * rectangles null until set. Getters return the stored objects themselves, not copies.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class CameraOverlookParam {
   public static final int ScreenCenterOffsetType_Current = 1;
   public static final int ScreenCenterOffsetType_Target = 0;
   public static final int ScreenCenterOffsetType_User = 2;
   /**
    * Null until setDevRect is called, and mGeoRect likewise until setGeoRect; a reader must handle
    * null if the caller skipped either setter.
    */
   private Rect mDevRect;
   private RectF mGeoRect;
   private float mRotateAngle = 0.0F;
   private int mScreenCenterOffsetType = 0;
   private float mZalneVan = 0.0F;
   /**
    * Starts as (0,0). setUserScreenCenterOffset replaces the reference, so the caller's PointF is
    * shared and later edits to it show through getUserScreenCenterOffset.
    */
   private PointF mUserScreenCenterOffset = new PointF();

   public Rect getDevRect() {
      return this.mDevRect;
   }

   public RectF getGeoRect() {
      return this.mGeoRect;
   }

   public float getRotateAngle() {
      return this.mRotateAngle;
   }

   public int getScreenCenterOffsetType() {
      return this.mScreenCenterOffsetType;
   }

   public float getZalneVan() {
      return this.mZalneVan;
   }

   public PointF getUserScreenCenterOffset() {
      return this.mUserScreenCenterOffset;
   }

   public void setDevRect(Rect devRect) {
      this.mDevRect = devRect;
   }

   public void setGeoRect(RectF geoRect) {
      this.mGeoRect = geoRect;
   }

   public void setRotateAngle(float rotateAngle) {
      this.mRotateAngle = rotateAngle;
   }

   public void setScreenCenterOffsetType(int screenCenterOffsetType) {
      this.mScreenCenterOffsetType = screenCenterOffsetType;
   }

   public void setZalneVan(float zalneVan) {
      this.mZalneVan = zalneVan;
   }

   public void setUserScreenCenterOffset(PointF userScreenCenterOffset) {
      this.mUserScreenCenterOffset = userScreenCenterOffset;
   }
}
