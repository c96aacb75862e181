package com.tencent.mtt.video.internal.player.ui;

import android.graphics.drawable.Drawable;

/**
 * The panel's status row: battery, network and time. The setters return false when the row is
 * not there yet, so the caller tries again later.
 */
public interface VideoPanelCallback {
  /**
   * The battery level in percent and whether it is charging.
   */
  boolean setIntOption(int level, boolean charging);

  /**
   * The network icon.
   */
  boolean setDrawableOption(Drawable icon);

  /**
   * Updates the time.
   */
  void refresh();

  void onDismiss();
}
