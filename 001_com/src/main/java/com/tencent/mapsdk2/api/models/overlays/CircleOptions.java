/*
 * Builder of circle settings whose center is kept in Mercator coordinates: setCenter projects the
 * geographic input, and getCenter projects back on each call. Each setter returns this for
 * chaining. By default the border and fill are shown, the circle is not clickable, the center is
 * Mercator (0, 0), and colors, widths and radius are 0.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public final class CircleOptions {
  /**
   * This one MercatorCoordinate object is updated in place by setCenter and never replaced.
   */
  private MercatorCoordinate mCenter = new MercatorCoordinate(0.0D, 0.0D);
  private boolean mHasBorder = true;
  private boolean mHasFill = true;
  private boolean mInteractive = false;
  private int mBorderColor;
  private int mFillColor;
  private float mBorderWidth;
  private float mRadius;
  private float mShrinkDist = 0.0F;

  public GeoCoordinate getCenter() {
    return Projection.fromMercatorToGeo(this.mCenter);
  }

  public int getFillColor() {
    return this.mFillColor;
  }

  public float getRadius() {
    return this.mRadius;
  }

  public float getShrinkDist() {
    return this.mShrinkDist;
  }

  public int getStrokeColor() {
    return this.mBorderColor;
  }

  public float getStrokeWidth() {
    return this.mBorderWidth;
  }

  public boolean isBorderVisible() {
    return this.mHasBorder;
  }

  public boolean isClickable() {
    return this.mInteractive;
  }

  public boolean isFillVisible() {
    return this.mHasFill;
  }

  public CircleOptions setBorderVisible(boolean hasBorder) {
    this.mHasBorder = hasBorder;
    return this;
  }

  public CircleOptions setCenter(GeoCoordinate center) {
    this.mCenter.update(Projection.fromGeoToMercator(center));
    return this;
  }

  public CircleOptions setClickable(boolean interactive) {
    this.mInteractive = interactive;
    return this;
  }

  public CircleOptions setFillColor(int fillColor) {
    this.mFillColor = fillColor;
    return this;
  }

  public CircleOptions setFillVisible(boolean hasFill) {
    this.mHasFill = hasFill;
    return this;
  }

  public CircleOptions setRadius(float radius) {
    this.mRadius = radius;
    return this;
  }

  public CircleOptions setShrinkDist(float shrinkDist) {
    // Negative distances become 0, so -5 gives 0 while 2.5 is kept; radius and stroke width have
    // no such clamp.
    this.mShrinkDist = Math.max(0.0F, shrinkDist);
    return this;
  }

  public CircleOptions setStrokeColor(int borderColor) {
    this.mBorderColor = borderColor;
    return this;
  }

  public CircleOptions setStrokeWidth(float borderWidth) {
    this.mBorderWidth = borderWidth;
    return this;
  }
}
