package com.tencent.mtt.video.browser.export.player.ui;

/**
 * Tells MIUI users how to allow floating windows.
 */
public interface IMiUIFloatWndHinter {
  void show();
}
