/*
 * Guide arrow overlay of type 15; setOptions stores the options and sends them through
 * modifyGuideArrow keyed by mOverlayHandle, skipping the send when no bridge is attached.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public class GuideArrow extends BaseOverlay {
  private GuideArrowOptions mOptions;

  public GuideArrow(int id, long overlayHandle, GuideArrowOptions options, MarkerBridge jniWrapper) {
    super(id, overlayHandle, jniWrapper);
    this.mOverlayType = 15;
    this.mOptions = options;
  }

  public GuideArrowOptions getOptions() {
    return this.mOptions;
  }

  public void setOptions(GuideArrowOptions options) {
    this.mOptions = options;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyGuideArrow(this.mOverlayHandle, options);
    }

  }
}
