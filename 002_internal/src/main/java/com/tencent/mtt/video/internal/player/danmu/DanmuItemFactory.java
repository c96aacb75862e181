package com.tencent.mtt.video.internal.player.danmu;

/**
 * Makes danmu items; kind 1 scrolls across the screen.
 */
public class DanmuItemFactory {
  public static DanmuItem create(int kind) {
    return new DanmuItem(kind);
  }
}
