/*
 * Keeps the latest ad text and a background flag. In front, setBottomBarAdv writes the video title
 * with the text as subtitle; in background it only stores the text, and onForeground replays it.
 * onAdvReset and onDownloadShow clear both the text and the subtitle. A screen mode change
 * reapplies the stored text while in front.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.text.SpannableString;

import com.tencent.mtt.video.browser.export.player.ui.IBottomBarAdvController;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

/**
 * Shows the text ad under the title of the panel's top bar, while the player is in front.
 */
public class AdvStateListener implements IBottomBarAdvController {
  final Context context;
  final PlayerController controller;
  final VideoMediaControllerView panel;
  private SpannableString advText;
  private boolean background;

  public AdvStateListener(Context context, PlayerController controller, VideoMediaControllerView panel) {
    this.context = context;
    this.controller = controller;
    this.panel = panel;
  }

  public void bindQbAdv(QbDownloadAdvController adv) {
    // Registers this object as the ad controller's bottom bar target, so ad text arrives through
    // setBottomBarAdv.
    adv.setBottomBarAdvController(this);
  }

  @Override
  public void setBottomBarAdv(SpannableString text) {
    advText = text;
    if (!background)
      panel.setTitleAndSubtitle(controller.getVideoTitle(), text == null ? null : text.toString());
  }

  public void onAdvReset() {
    advText = null;
    panel.setTitleAndSubtitle(controller.getVideoTitle(), null);
  }

  public void onDownloadShow() {
    onAdvReset();
  }

  public void onBackgroundAdv() {
    background = true;
  }

  public void onForeground() {
    background = false;
    if (advText != null)
      setBottomBarAdv(advText);
  }

  public void onScreenModeChanged(int from, int to) {
    if (advText != null && !background)
      setBottomBarAdv(advText);
  }
}
