/*
 * Lane overlay of type 12 whose settings live in CommonLaneOptions; setOptions stores the new
 * options and sends them through modifyCommonLane, keyed by the native mOverlayHandle rather than
 * mId, and skips the send when no bridge is attached.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class CommonLane extends BaseOverlay {
  private CommonLaneOptions mOptions;

  public CommonLane(int id, long overlayHandle, CommonLaneOptions options, MarkerBridge jniWrapper) {
    super(id, overlayHandle, jniWrapper);
    this.mOverlayType = 12;
    this.mOptions = options;
  }

  public CommonLaneOptions getOptions() {
    return this.mOptions;
  }

  public void setOptions(CommonLaneOptions options) {
    this.mOptions = options;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyCommonLane(this.mOverlayHandle, options);
    }

  }
}
