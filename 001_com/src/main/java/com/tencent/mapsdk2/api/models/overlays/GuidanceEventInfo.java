/*
 * Pairs a guidance event code with a distance; the no-argument form sets both to 0, and
 * setGuidanceEvent always replaces both together.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class GuidanceEventInfo {
  private int mDistance;
  private int mGuidanceEvent;

  public GuidanceEventInfo() {
    this(0, 0);
  }

  public GuidanceEventInfo(int guidanceEvent, int distance) {
    this.mGuidanceEvent = guidanceEvent;
    this.mDistance = distance;
  }

  public void setGuidanceEvent(int guidanceEvent, int distance) {
    this.mGuidanceEvent = guidanceEvent;
    this.mDistance = distance;
  }
}
