package com.tencent.mtt.video.internal.player.danmu;

import java.util.ArrayList;

/**
 * The danmu items of one timeline, and where the timeline stands.
 */
public class DanmuBatch {
  public static class TimeInfo {
    public long time;
  }

  public final int id;
  final ArrayList<DanmuItem> items = new ArrayList<>();
  private final TimeInfo timeInfo = new TimeInfo();

  public DanmuBatch(int id) {
    this.id = id;
  }

  public synchronized void add(DanmuItem item) {
    items.add(item);
  }

  public TimeInfo getTimeInfo() {
    return timeInfo;
  }

  /**
   * The items on screen at the given time, in the order they were added.
   */
  public synchronized ArrayList<DanmuItem> itemsAt(long time) {
    ArrayList<DanmuItem> shown = new ArrayList<>();
    for (DanmuItem item : items) {
      if (item.isShownAt(time))
        shown.add(item);
    }
    return shown;
  }
}
