package com.tencent.mtt.video.internal.player.ui.base;

import android.view.View;

/**
 * Scales player buttons.
 */
public class ViewScaleHelper {
  public static void setScaleX(View view, float scale) {
    view.setScaleX(scale);
  }

  public static void setScaleY(View view, float scale) {
    view.setScaleY(scale);
  }
}
