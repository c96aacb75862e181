/*
 * Base for map overlays that forwards each display change to a MarkerBridge, addressing the native
 * marker by the integer mId. Subclasses set mOverlayType in their constructors and may also carry
 * a native mOverlayHandle, which stays 0 unless the three-argument constructor supplies it. Only
 * the z-index and the tag are kept on the Java side; visibility and the other marker properties
 * are read and written through the bridge.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public abstract class BaseOverlay {
  protected int mId;
  public long mOverlayHandle = 0L;
  private Object mTag;
  protected MarkerBridge mJniWrapper;
  /**
   * Mirror of the last z-index passed to setZIndex; getZIndex reads it from here rather than from
   * the bridge.
   */
  protected int mPriority = 0;
  protected int mOverlayType = 0;

  public BaseOverlay(int id, MarkerBridge jniWrapper) {
    this.mId = id;
    this.mJniWrapper = jniWrapper;
  }

  public BaseOverlay(int id, long overlayHandle, MarkerBridge jniWrapper) {
    this.mOverlayHandle = overlayHandle;
    this.mId = id;
    this.mJniWrapper = jniWrapper;
  }

  @Deprecated
  private void delete() {
    this.mJniWrapper.deleteMarker(this.mId);
  }

  private int getIntegerId() {
    return this.mId;
  }

  private int getPriority() {
    return this.mPriority;
  }

  private void setGeometryType(int geometryType) {
    this.mJniWrapper.setMarkerGeometryType(this.mId, geometryType);
  }

  @Deprecated
  private void setPriority(int priority) {
    this.mPriority = priority;
    this.mJniWrapper.setMarkerPriority(this.mId, priority);
  }

  public void deleteImageCache() {
  }

  public int getId() {
    return this.mId;
  }

  public int getOverlayType() {
    return this.mOverlayType;
  }

  public Object getTag() {
    return this.mTag;
  }

  public int getZIndex() {
    return this.mPriority;
  }

  /**
   * Asks the bridge on each call, so the result reflects native-side changes; like setOnTop,
   * setVisible and setScaleLevelRange, it needs a non-null bridge.
   */
  public boolean isVisible() {
    return this.mJniWrapper.isMarkerVisible(this.mId);
  }

  public void setClickable(boolean clickable) {
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.setMarkerInteractive(this.mId, clickable);
    }

  }

  public void setOnTop(boolean onTop) {
    this.mJniWrapper.setMarkerOnTop(this.mId, onTop);
  }

  /**
   * Returns this so the range call can be chained with further overlay calls.
   */
  public BaseOverlay setScaleLevelRange(int minLevel, int maxLevel) {
    this.mJniWrapper.setMarkerScaleLevelRange(this.mId, minLevel, maxLevel);
    return this;
  }

  public void setTag(Object tag) {
    this.mTag = tag;
  }

  public void setVisible(boolean visible) {
    this.mJniWrapper.setMarkerVisible(this.mId, visible);
  }

  public void setZIndex(int zIndex) {
    // Stored before the null check, so getZIndex reports the new value even when no bridge is
    // attached.
    this.mPriority = zIndex;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.setMarkerPriority(this.mId, zIndex);
    }

  }

  public void setZType(int zType) {
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.setMarkerGeometryType(this.mId, zType);
    }

  }
}
