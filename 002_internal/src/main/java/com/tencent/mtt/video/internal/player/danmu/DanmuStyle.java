package com.tencent.mtt.video.internal.player.danmu;

/**
 * The danmu text outline: style 1 strokes the text, with the given width.
 */
public class DanmuStyle {
  static int outlineStyle;
  static float outlineWidth;

  public static void setOutline(int style, float width) {
    outlineStyle = style;
    outlineWidth = width;
  }
}
