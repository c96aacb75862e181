package com.tencent.mtt.video.internal.player.ui;

import android.view.View;

/**
 * The view that hosts a panel over the video, such as the share menu.
 */
public interface VideoPanelHost {
  int getPanelHeight();

  void addPanelView(View view);

  void removePanelView(View view);
}
