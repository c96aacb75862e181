/*
 * Guide line overlay of type 8; setOptions stores options and sends them through modifyGuideLine
 * keyed by mOverlayHandle, while setHidden and setUpdateDuration send timing commands without
 * touching the stored options. Each of these calls skips the bridge when none is attached.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class GuideLine extends BaseOverlay {
  private GuideLineOptions mOptions;

  public GuideLine(int id, long overlayHandle, GuideLineOptions options, MarkerBridge jniWrapper) {
    super(id, overlayHandle, jniWrapper);
    this.mOverlayType = 8;
    this.mOptions = options;
  }

  public GuideLineOptions getOptions() {
    return this.mOptions;
  }

  /**
   * Differs from BaseOverlay.setVisible: it goes through the handle with a duration and leaves
   * mOptions unchanged.
   */
  public void setHidden(boolean hidden, float duration) {
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.setGuideLineHidden(this.mOverlayHandle, hidden, duration);
    }

  }

  public void setOptions(GuideLineOptions options) {
    this.mOptions = options;
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.modifyGuideLine(this.mOverlayHandle, options);
    }

  }

  public void setUpdateDuration(double duration) {
    MarkerBridge jniWrapper = this.mJniWrapper;
    if (jniWrapper != null) {
      jniWrapper.setGuideLineUpdateDuration(this.mOverlayHandle, duration);
    }

  }
}
