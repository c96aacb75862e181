/*
 * Circle overlay whose state lives in a CircleOptions object; each setter edits that object and
 * then resends the whole of it to the bridge through modifyCircle, keyed by mId. The constructor
 * keeps the caller's options reference, so edits made directly on it are not sent until some
 * setter on this circle pushes them. Getters read from the options without asking the bridge.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.MarkerBridge;

public final class Circle extends BaseOverlay {
  private CircleOptions mOptions;

  public Circle(int id, CircleOptions options, MarkerBridge jniWrapper) {
    super(id, jniWrapper);
    // Overlay type code that getOverlayType reports for every circle.
    this.mOverlayType = 4;
    this.mOptions = options;
  }

  private CircleOptions getOptions() {
    return this.mOptions;
  }

  /**
   * Replaces the stored options and sends them in full; when the bridge is null the options still
   * change but nothing reaches the native side.
   */
  private void setOptions(CircleOptions options) {
    this.mOptions = options;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyCircle(this.mId, options);
    }

  }

  public GeoCoordinate getCenter() {
    return this.mOptions.getCenter();
  }

  public int getFillColor() {
    return this.mOptions.getFillColor();
  }

  /**
   * Widens the stored float radius to double.
   */
  public double getRadius() {
    return this.mOptions.getRadius();
  }

  public double getShrinkDist() {
    return this.mOptions.getShrinkDist();
  }

  public int getStrokeColor() {
    return this.mOptions.getStrokeColor();
  }

  public float getStrokeWidth() {
    return this.mOptions.getStrokeWidth();
  }

  public boolean isBorderVisible() {
    return this.mOptions.isBorderVisible();
  }

  public boolean isFillVisible() {
    return this.mOptions.isFillVisible();
  }

  public Circle setBorderVisible(boolean visible) {
    this.mOptions.setBorderVisible(visible);
    this.setOptions(this.mOptions);
    return this;
  }

  public Circle setCenter(GeoCoordinate center) {
    this.mOptions.setCenter(center);
    this.setOptions(this.mOptions);
    return this;
  }

  @Override
  public void setClickable(boolean clickable) {
    this.mOptions.setClickable(clickable);
    this.setOptions(this.mOptions);
  }

  public Circle setFillColor(int color) {
    this.mOptions.setFillColor(color);
    this.setOptions(this.mOptions);
    return this;
  }

  public Circle setFillVisible(boolean visible) {
    this.mOptions.setFillVisible(visible);
    this.setOptions(this.mOptions);
    return this;
  }

  public Circle setRadius(float radius) {
    this.mOptions.setRadius(radius);
    this.setOptions(this.mOptions);
    return this;
  }

  /**
   * The options clamp negative values, so setShrinkDist(-3) stores and sends 0.
   */
  public Circle setShrinkDist(float shrinkDist) {
    this.mOptions.setShrinkDist(shrinkDist);
    this.setOptions(this.mOptions);
    return this;
  }

  public Circle setStrokeColor(int color) {
    this.mOptions.setStrokeColor(color);
    this.setOptions(this.mOptions);
    return this;
  }

  public Circle setStrokeWidth(float width) {
    this.mOptions.setStrokeWidth(width);
    this.setOptions(this.mOptions);
    return this;
  }
}
