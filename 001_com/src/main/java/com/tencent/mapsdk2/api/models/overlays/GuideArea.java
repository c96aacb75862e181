/*
 * Guide area overlay of type 14 with two independent option sets, each pushed by its own
 * setOptions overload keyed by mOverlayHandle: geometry through modifyGuideArea and traffic
 * through modifyGuideAreaTraffic.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public class GuideArea extends BaseOverlay {
  private GuideAreaOptions mOptions;
  /**
   * Not set by the constructor, so getTrafficOptions returns null until the traffic overload of
   * setOptions runs.
   */
  private TrafficOptions trafficOptions;

  public GuideArea(int id, long overlayHandle, GuideAreaOptions options, MarkerBridge jniWrapper) {
    super(id, overlayHandle, jniWrapper);
    this.mOverlayType = 14;
    this.mOptions = options;
  }

  public GuideAreaOptions getOptions() {
    return this.mOptions;
  }

  public TrafficOptions getTrafficOptions() {
    return this.trafficOptions;
  }

  public void setOptions(GuideAreaOptions options) {
    this.mOptions = options;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyGuideArea(this.mOverlayHandle, options);
    }

  }

  public void setOptions(TrafficOptions trafficOptions) {
    this.trafficOptions = trafficOptions;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyGuideAreaTraffic(this.mOverlayHandle, trafficOptions);
    }

  }
}
