/*
 * Wraps a fixed eight-slot double buffer that is filled through getBuffer. Each getter reads fixed
 * slots: 0 to 2 for the target center, 3 for scale, 4 for skew, 5 for rotate, and 6 and 7 for the
 * offset x and y.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.PointF;

public final class CameraViewParam {
   /**
    * The array is handed out by reference and written in place; each getter builds a new object
    * from its current contents.
    */
   private final double[] buf = new double[8];

   public double[] getBuffer() {
      return this.buf;
   }

   public PointF getScreenCenterOffset() {
      return new PointF((float)this.buf[6], (float)this.buf[7]);
   }

   public MercatorCoordinate getTargetCenter() {
      return new MercatorCoordinate(this.buf[0], this.buf[1], this.buf[2]);
   }

   public float getTargetRotate() {
      return (float)this.buf[5];
   }

   public double getTargetScale() {
      return this.buf[3];
   }

   public float getTargetSkew() {
      return (float)this.buf[4];
   }
}
