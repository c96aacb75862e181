/*
 * Switches and settings for map gestures: scroll, two-finger scale, rotate, skew, several kinds of
 * tap, inertia, and pinch and rotate modes and centers. Scroll, scale, rotate, skew, single and
 * double tap, double tap move, inertia and double-tap zoom-in start on; triple tap, the 3D taps,
 * 2D rotate, zoomer and both long double press flags start off. setAllGestureEnabled flips twelve
 * flags at once. Many getters and setters write a warn-level log line on every call, so reading
 * them in a hot path fills the log.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.enums.GesturePinchModeType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class GestureOptions {
   private final String TAG = "GestureOptions";
   private boolean m2DRotateEnabled;
   private boolean mDoubleLongPressModeEnable;
   private boolean mDoubleTap3DEnabled;
   private boolean mDoubleTapEnabled;
   private boolean mDoubleTapMoveEnable;
   private boolean mDoubleTapZoomInEnabled;
   private boolean mInertialEnabled;
   private boolean mLongDoublePressEnable;
   /**
    * Created once in the constructor; setPinchCenter edits its x and y in place, so a reference
    * obtained from getPinchCenter sees later changes.
    */
   private PointF mPinchCenter;
   private int mPinchMode;
   private boolean mRotateEnabled;
   /**
    * Starts at (-99,-99), unlike the pinch center at (0,0); setRotateCenter also mutates this same
    * object rather than replacing it.
    */
   private PointF mRotateCenter;
   private int mRotateMode;
   private boolean mScrollEnabled;
   private boolean mSingleTapEnabled;
   private boolean mSkewEnabled;
   private boolean mTap3DEnabled;
   private boolean mTripleTapEnable;
   private boolean mTwoFingerScaleEnabled;
   private boolean mZoomerEnable;

   public GestureOptions() {
      this.mScrollEnabled = true;
      this.mTwoFingerScaleEnabled = true;
      this.mRotateEnabled = true;
      this.mSkewEnabled = true;
      this.mSingleTapEnabled = true;
      this.mDoubleTapEnabled = true;
      this.mDoubleTapMoveEnable = true;
      this.mTripleTapEnable = false;
      this.mInertialEnabled = true;
      this.mTap3DEnabled = false;
      this.mDoubleTap3DEnabled = false;
      this.mDoubleTapZoomInEnabled = true;
      // Both modes start at GesturePinchModeType.PinchMode_ByFingersCenter and are changed
      // independently through setPinchMode and setRotatehMode.
      this.mPinchMode = GesturePinchModeType.PinchMode_ByFingersCenter;
      this.mRotateMode = GesturePinchModeType.PinchMode_ByFingersCenter;
      this.mPinchCenter = new PointF(0.0F, 0.0F);
      this.mRotateCenter = new PointF(-99.0F, -99.0F);
      this.m2DRotateEnabled = false;
      this.mZoomerEnable = false;
      this.mLongDoublePressEnable = false;
      this.mDoubleLongPressModeEnable = false;
   }

   public boolean getDoubleTap3DEnable() {
      return this.mDoubleTap3DEnabled;
   }

   public boolean getDoubleTapZoomInEnable() {
      return this.mDoubleTapZoomInEnabled;
   }

   public PointF getPinchCenter() {
      return this.mPinchCenter;
   }

   public int getPinchMode() {
      return this.mPinchMode;
   }

   public PointF getRotateCenter() {
      return this.mRotateCenter;
   }

   public int getRotateMode() {
      return this.mRotateMode;
   }

   public boolean getTap3DEnable() {
      return this.mTap3DEnabled;
   }

   public boolean is2DRotateEnabled() {
      return this.m2DRotateEnabled;
   }

   /**
    * Logs the current value at warn level before returning it; the other getters that call the log
    * utility follow the same pattern.
    */
   public boolean isDoubleLongPressModeEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isDoubleLongPressModeEnabled=" + this.mDoubleLongPressModeEnable);
      return this.mDoubleLongPressModeEnable;
   }

   public boolean isDoubleTapEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isDoubleTapEnabled=" + this.mDoubleTapEnabled);
      return this.mDoubleTapEnabled;
   }

   public boolean isDoubleTapMoveEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isDoubleTapMoveEnabled=" + this.mDoubleTapMoveEnable);
      return this.mDoubleTapMoveEnable;
   }

   /**
    * True when at least one of six core flags is on: scroll, two-finger scale, rotate, skew,
    * single tap or double tap. Double tap move, inertia, the 3D taps, triple tap, zoomer and the
    * long press flags do not count, so after setAllGestureEnabled(false) and then
    * setTripleTapEnable(true) this still returns false.
    */
   public boolean isGestureEnabled() {
      return this.mScrollEnabled
         || this.mTwoFingerScaleEnabled
         || this.mRotateEnabled
         || this.mSkewEnabled
         || this.mSingleTapEnabled
         || this.mDoubleTapEnabled;
   }

   public boolean isInertialEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isInertialEnabled=" + this.mInertialEnabled);
      return this.mInertialEnabled;
   }

   public boolean isLongDoublePressEnable() {
      return this.mLongDoublePressEnable;
   }

   public boolean isRotateEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isRotateEnabled=" + this.mRotateEnabled);
      return this.mRotateEnabled;
   }

   public boolean isScrollEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isScrollEnabled=" + this.mScrollEnabled);
      return this.mScrollEnabled;
   }

   public boolean isSingleTapEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isSingleTapEnabled=" + this.mSingleTapEnabled);
      return this.mSingleTapEnabled;
   }

   public boolean isSkewEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isSkewEnabled=" + this.mSkewEnabled);
      return this.mSkewEnabled;
   }

   public boolean isTripleTapEnable() {
      return this.mTripleTapEnable;
   }

   public boolean isTwoFingerScaleEnabled() {
      TXLogUtil.logWarnWithTag("GestureOptions", "isTwoFingerScaleEnabled=" + this.mTwoFingerScaleEnabled);
      return this.mTwoFingerScaleEnabled;
   }

   public boolean isZoomerEnable() {
      return this.mZoomerEnable;
   }

   public void set2DRotateEnabled(boolean enabled) {
      this.m2DRotateEnabled = enabled;
   }

   /**
    * Sets twelve flags: scroll, two-finger scale, rotate, skew, single tap, double tap, double tap
    * move, both 3D taps, inertia, triple tap and long double press. Passing true therefore also
    * turns on triple tap, the 3D taps and long double press, which default to off, so any finer
    * set-up must be reapplied after it. Double-tap zoom-in, 2D rotate, zoomer, double long press
    * mode, the modes and the centers are left unchanged.
    */
   public void setAllGestureEnabled(boolean enabled) {
      TXLogUtil.logWarn("setAllGestureEnabled enabled=" + enabled);
      this.mScrollEnabled = enabled;
      this.mTwoFingerScaleEnabled = enabled;
      this.mRotateEnabled = enabled;
      this.mSkewEnabled = enabled;
      this.mSingleTapEnabled = enabled;
      this.mDoubleTapEnabled = enabled;
      this.mDoubleTapMoveEnable = enabled;
      this.mTap3DEnabled = enabled;
      this.mDoubleTap3DEnabled = enabled;
      this.mInertialEnabled = enabled;
      this.mTripleTapEnable = enabled;
      this.mLongDoublePressEnable = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setAllGestureEnabled enabled=" + enabled);
   }

   public void setDoubleLongPressModeEnabled(boolean enabled) {
      this.mDoubleLongPressModeEnable = enabled;
   }

   public void setDoubleTap3DEnable(boolean enabled) {
      this.mDoubleTap3DEnabled = enabled;
   }

   public void setDoubleTapEnabled(boolean enabled) {
      this.mDoubleTapEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setDoubleTapEnabled mDoubleTapEnabled=" + this.mDoubleTapEnabled);
   }

   public void setDoubleTapMoveEnabled(boolean enabled) {
      this.mDoubleTapMoveEnable = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setDoubleTapMoveEnabled mDoubleTapEnabled=" + this.mDoubleTapMoveEnable);
   }

   public void setDoubleTapZoomInEnable(boolean enabled) {
      this.mDoubleTapZoomInEnabled = enabled;
   }

   public void setInertialEnabled(boolean enabled) {
      this.mInertialEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setInertialEnabled mInertialEnabled=" + this.mInertialEnabled);
   }

   public void setLongDoublePressEnable(boolean enabled) {
      this.mLongDoublePressEnable = enabled;
   }

   /**
    * Copies into the existing point rather than replacing it; any float is accepted with no range
    * check.
    */
   public void setPinchCenter(float x, float y) {
      PointF pinchCenter = this.mPinchCenter;
      pinchCenter.x = x;
      pinchCenter.y = y;
   }

   public void setPinchMode(int pinchMode) {
      this.mPinchMode = pinchMode;
      TXLogUtil.logWarnWithTag("GestureOptions", "setPinchMode mPinchMode=" + this.mPinchMode);
   }

   public void setRotateCenter(float x, float y) {
      PointF rotateCenter = this.mRotateCenter;
      rotateCenter.x = x;
      rotateCenter.y = y;
   }

   public void setRotateEnabled(boolean enabled) {
      TXLogUtil.logWarn("setRotateEnabled enabled=" + enabled);
      this.mRotateEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setRotateEnabled mRotateEnabled=" + this.mRotateEnabled);
   }

   /**
    * Writes only mRotateMode, which getRotateMode returns; the pinch mode is kept separately and
    * set through setPinchMode.
    */
   public void setRotatehMode(int rotateMode) {
      this.mRotateMode = rotateMode;
      TXLogUtil.logWarnWithTag("GestureOptions", "setPinchMode mPinchMode=" + this.mPinchMode);
   }

   /**
    * Unlike most of the other core setters, this one writes no log line.
    */
   public void setScrollEnabled(boolean enabled) {
      this.mScrollEnabled = enabled;
   }

   public void setSingleTapEnabled(boolean enabled) {
      this.mSingleTapEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setSingleTapEnabled mSingleTapEnabled=" + this.mSingleTapEnabled);
   }

   public void setSkewEnabled(boolean enabled) {
      this.mSkewEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setSkewEnabled mSkewEnabled=" + this.mSkewEnabled);
   }

   /**
    * Only sets the single-tap 3D flag; the double-tap 3D flag has its own setter,
    * setDoubleTap3DEnable.
    */
   public void setTap3DEnable(boolean enabled) {
      this.mTap3DEnabled = enabled;
   }

   public void setTripleTapEnable(boolean enabled) {
      this.mTripleTapEnable = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setTripleTapEnable enable=" + this.mTripleTapEnable);
   }

   public void setTwoFingerScaleEnabled(boolean enabled) {
      this.mTwoFingerScaleEnabled = enabled;
      TXLogUtil.logWarnWithTag("GestureOptions", "setTwoFingerScaleEnabled mTwoFingerScaleEnabled=" + this.mTwoFingerScaleEnabled);
   }

   @Override
   public String toString() {
      return "GestureOptions{mScrollEnabled="
         + this.mScrollEnabled
         + ", mTwoFingerScaleEnabled="
         + this.mTwoFingerScaleEnabled
         + ", mRotateEnabled="
         + this.mRotateEnabled
         + ", mSkewEnabled="
         + this.mSkewEnabled
         + ", mSingleTapEnabled="
         + this.mSingleTapEnabled
         + ", mDoubleTapEnabled="
         + this.mDoubleTapEnabled
         + ", mDoubleTapMoveEnable="
         + this.mDoubleTapMoveEnable
         + ", mInertialEnabled="
         + this.mInertialEnabled
         + ", mPinchMode="
         + this.mPinchMode
         + ", mPinchCenter="
         + this.mPinchCenter
         + "}";
   }
}
