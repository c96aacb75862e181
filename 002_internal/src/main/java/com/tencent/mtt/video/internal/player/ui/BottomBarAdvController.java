/*
 * Passes each ad text to the panel as the subtitle with a null title; a null text gives a null
 * subtitle. It keeps no state of its own.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.text.SpannableString;

import com.tencent.mtt.video.browser.export.player.ui.IBottomBarAdvController;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

/**
 * Shows a text ad in the panel's bottom bar.
 */
public class BottomBarAdvController implements IBottomBarAdvController {
  final VideoMediaControllerView panel;

  public BottomBarAdvController(VideoMediaControllerView panel) {
    this.panel = panel;
  }

  @Override
  public void setBottomBarAdv(SpannableString text) {
    panel.setTitleAndSubtitle(null, text == null ? null : text.toString());
  }
}
