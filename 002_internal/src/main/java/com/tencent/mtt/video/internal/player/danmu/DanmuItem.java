package com.tencent.mtt.video.internal.player.danmu;

import android.graphics.Bitmap;

/**
 * One danmu item: its text and look, and when it shows on the video's timeline.
 */
public class DanmuItem {
  public final int kind;
  public String text;
  public long showTime;
  public float textSize;
  public int textColor;
  public int shadowColor;
  public int type;
  public int mode;
  public int index;
  public boolean friend;
  public boolean highlight;
  public boolean op;
  public String avatarUrl;
  public Bitmap icon;
  private DanmuDuration duration = new DanmuDuration(6000L);

  DanmuItem(int kind) {
    this.kind = kind;
  }

  public void setDuration(DanmuDuration duration) {
    this.duration = duration;
  }

  public DanmuDuration getDuration() {
    return duration;
  }

  /**
   * Whether the item is on screen at the given time.
   */
  public boolean isShownAt(long time) {
    return time >= showTime && time < showTime + duration.value;
  }
}
