/*
 * Settings for a guide arrow: type, speed, width, hidden flag, middle points and two textures. The
 * textures are exposed by their keys through getArrowName and getAlphaName, and setTexture drops
 * the cache references of the textures it replaces.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

import java.util.List;

public class GuideArrowOptions {
  /**
   * Values meant for setArrowType; mType starts at 0, the same as ARROW_TYPE_LEFT.
   */
  public static final int ARROW_TYPE_LEFT = 0;
  public static final int ARROW_TYPE_MID = 1;
  public static final int ARROW_TYPE_RIGHT = 2;
  private BitmapDescriptor mAlphaBitmap;
  private BitmapDescriptor mArrowBitmap;
  private boolean mHidden;
  public long mOverlayHandle;
  private float mSpeed;
  private int mType;
  private float mWidth;
  private List<Point3D> midPoints;

  public String getAlphaName() {
    BitmapDescriptor alphaBitmap = this.mAlphaBitmap;
    // An absent texture yields an empty string rather than null.
    return alphaBitmap == null ? "" : alphaBitmap.getKey();
  }

  public String getArrowName() {
    BitmapDescriptor arrowBitmap = this.mArrowBitmap;
    return arrowBitmap == null ? "" : arrowBitmap.getKey();
  }

  public int getArrowType() {
    return this.mType;
  }

  public boolean getHidden() {
    return this.mHidden;
  }

  public float getSpeed() {
    return this.mSpeed;
  }

  public float getWidth() {
    return this.mWidth;
  }

  public void setArrowType(int type) {
    this.mType = type;
  }

  public void setHidden(boolean hidden) {
    this.mHidden = hidden;
  }

  public void setMidPoints(List<Point3D> midPoints) {
    this.midPoints = midPoints;
  }

  public void setSpeed(float speed) {
    this.mSpeed = speed;
  }

  public void setTexture(BitmapDescriptor arrowBitmap, BitmapDescriptor alphaBitmap) {
    // Both old textures release their cache reference even if a new one is null; a null argument
    // clears the slot.
    BitmapDescriptor previous = this.mArrowBitmap;
    if (previous != null) {
      previous.deleteCacheRef();
    }

    previous = this.mAlphaBitmap;
    if (previous != null) {
      previous.deleteCacheRef();
    }

    // Passing the same descriptors again still releases them first: calling setTexture(a, b) twice
    // calls deleteCacheRef on a and b before storing them back.
    this.mArrowBitmap = arrowBitmap;
    this.mAlphaBitmap = alphaBitmap;

  }

  public void setWidth(float width) {
    this.mWidth = width;
  }
}
