package com.tencent.mtt.video.internal.player.danmu;

/**
 * How long a danmu item stays on screen, in milliseconds.
 */
public class DanmuDuration {
  public final long value;

  public DanmuDuration(long value) {
    this.value = value;
  }
}
