/*
 * Traffic-type section of a line, bounded by start and end break points, each given as a point
 * index plus a ratio.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class ColorSection {
  public BreakPoint endPosition;
  public BreakPoint startPosition;
  public int trafficType;

  public static class BreakPoint {
    public int mIndex;
    public float mRatio;

    public BreakPoint(int index, float ratio) {
      this.mIndex = index;
      this.mRatio = ratio;
    }
  }
}
