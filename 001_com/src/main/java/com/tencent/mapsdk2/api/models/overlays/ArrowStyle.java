/*
 * Holds four colors for an arrow's roof, wall, edge and shadow, fixed after construction, exposed
 * through getters and a dash-separated toString.
 */
package com.tencent.mapsdk2.api.models.overlays;

public final class ArrowStyle {
  private int mRoofColor;
  private int mWallColor;
  private int mEdgeColor;
  private int mShadowColor;

  public ArrowStyle(int roofColor, int wallColor, int edgeColor) {
    this.mRoofColor = roofColor;
    this.mWallColor = wallColor;
    this.mEdgeColor = edgeColor;
    // The three-argument constructor fills the shadow with this fixed color, so only the
    // four-argument form lets a caller choose it.
    this.mShadowColor = -1726143923;
  }

  public ArrowStyle(int roofColor, int wallColor, int edgeColor, int shadowColor) {
    this.mRoofColor = roofColor;
    this.mWallColor = wallColor;
    this.mEdgeColor = edgeColor;
    this.mShadowColor = shadowColor;
  }

  public int getEdgeColor() {
    return this.mEdgeColor;
  }

  public int getRoofColor() {
    return this.mRoofColor;
  }

  public int getShadowColor() {
    return this.mShadowColor;
  }

  public int getWallColor() {
    return this.mWallColor;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[TXArrowStyle]");
    builder.append(this.mRoofColor);
    builder.append("-");
    builder.append(this.mWallColor);
    builder.append("-");
    builder.append(this.mEdgeColor);
    builder.append("-");
    builder.append(this.mShadowColor);
    return builder.toString();
  }
}
