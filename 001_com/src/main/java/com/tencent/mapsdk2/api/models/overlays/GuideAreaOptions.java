/*
 * Left and right edge geometry for a guide area, each a point list paired with a list of break
 * indices. Both lists of a side are replaced together and kept by reference, and all four stay
 * null until set.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.List;

public class GuideAreaOptions {
  private List<Integer> leftBreakIndex;
  private List<Point3D> leftPoints;
  public long mOverlayHandle;
  private List<Integer> rightBreakIndex;
  private List<Point3D> rightPoints;

  public List<Point3D> getLeftPoints() {
    return this.leftPoints;
  }

  public List<Point3D> getRightPoints() {
    return this.rightPoints;
  }

  public void setLeftPoints(List<Point3D> leftPoints, List<Integer> leftBreakIndex) {
    this.leftPoints = leftPoints;
    this.leftBreakIndex = leftBreakIndex;
  }

  public void setRightPoints(List<Point3D> rightPoints, List<Integer> rightBreakIndex) {
    this.rightPoints = rightPoints;
    this.rightBreakIndex = rightBreakIndex;
  }
}
