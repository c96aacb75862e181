package com.tencent.mtt.video.export;

/**
 * The features a player may offer, as bit flags.
 */
public class FeatureSupport {
  private long flags;

  public FeatureSupport() {
  }

  public FeatureSupport(long flags) {
    this.flags = flags;
  }

  public void addFeatureFlag(long flag) {
    flags |= flag;
  }

  public void clearFeatrueFlag(long flag) {
    flags &= ~flag;
  }

  public boolean isSupport(long flag) {
    return (flags & flag) == flag;
  }
}
