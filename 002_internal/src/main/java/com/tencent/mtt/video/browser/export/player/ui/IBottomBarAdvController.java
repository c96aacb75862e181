package com.tencent.mtt.video.browser.export.player.ui;

import android.text.SpannableString;

/**
 * Shows a text ad in the bottom bar.
 */
public interface IBottomBarAdvController {
  void setBottomBarAdv(SpannableString text);
}
