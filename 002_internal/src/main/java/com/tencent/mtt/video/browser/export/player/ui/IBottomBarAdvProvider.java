package com.tencent.mtt.video.browser.export.player.ui;

/**
 * Supplies the bottom bar's text ad.
 */
public interface IBottomBarAdvProvider {
  void setBottomBarAdvController(IBottomBarAdvController controller);

  void onAdvOnClick();
}
