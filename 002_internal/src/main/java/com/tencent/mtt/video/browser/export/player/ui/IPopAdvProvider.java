package com.tencent.mtt.video.browser.export.player.ui;

import android.view.View;

/**
 * Supplies a pop-up ad.
 */
public interface IPopAdvProvider {
  PopAdvDlgParams getPopAdvDlgParams();

  View getPopAdvView();
}
