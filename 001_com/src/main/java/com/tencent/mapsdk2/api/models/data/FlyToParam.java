/*
 * Fluent option set for a fly-to animation. Each with method writes one public field and returns
 * this, so calls chain, e.g. new FlyToParam().withToScaleLevel(16f).withViewPort(0, 0, 1080,
 * 1920). Durations, ratio and targets start at -1 and the viewport at all zeros. The fields are
 * public and can also be read or written directly; only the animation listener is private.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;

public class FlyToParam {
   /**
    * -1 stays in place for any of the duration, ratio and target options the caller never sets.
    */
   public int animationMaxMs = -1;
   public int animationMinMs = -1;
   public float centerDelayRatio = -1.0F;
   private IAnimationListener mListener;
   public int scalingMaxMs = -1;
   public float toRotateAngle = -1.0F;
   public float toScaleLevel = -1.0F;
   public float toZalneVan = -1.0F;
   /**
    * The viewport stays a zero-size rectangle at (0,0) until withViewPort sets all four values
    * together.
    */
   public int viewPortHeight = 0;
   public int viewPortWidth = 0;
   public int viewPortX = 0;
   public int viewPortY = 0;

   public IAnimationListener getAnimListener() {
      return this.mListener;
   }

   /**
    * Returns this like the with methods, so the listener can be set in the middle of a chain.
    */
   public FlyToParam setAnimListener(IAnimationListener listener) {
      this.mListener = listener;
      return this;
   }

   public FlyToParam withAnimationMaxMs(int animationMaxMs) {
      this.animationMaxMs = animationMaxMs;
      return this;
   }

   public FlyToParam withAnimationMinMs(int animationMinMs) {
      this.animationMinMs = animationMinMs;
      return this;
   }

   public FlyToParam withCenterDelayRatio(float centerDelayRatio) {
      this.centerDelayRatio = centerDelayRatio;
      return this;
   }

   public FlyToParam withScalingMaxMs(int scalingMaxMs) {
      this.scalingMaxMs = scalingMaxMs;
      return this;
   }

   public FlyToParam withToRotateAngle(float toRotateAngle) {
      this.toRotateAngle = toRotateAngle;
      return this;
   }

   public FlyToParam withToScaleLevel(float toScaleLevel) {
      this.toScaleLevel = toScaleLevel;
      return this;
   }

   public FlyToParam withToZalneVan(float toZalneVan) {
      this.toZalneVan = toZalneVan;
      return this;
   }

   public FlyToParam withViewPort(int viewPortX, int viewPortY, int viewPortWidth, int viewPortHeight) {
      this.viewPortX = viewPortX;
      this.viewPortY = viewPortY;
      this.viewPortWidth = viewPortWidth;
      this.viewPortHeight = viewPortHeight;
      return this;
   }
}
