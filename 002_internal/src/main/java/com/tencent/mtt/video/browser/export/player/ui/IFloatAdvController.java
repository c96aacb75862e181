package com.tencent.mtt.video.browser.export.player.ui;

/**
 * Shows and hides floating ads.
 */
public interface IFloatAdvController {
  void reqShowFloatAdv(IFloatAdvProvider provider);

  void reqHideAdv(IFloatAdvProvider provider);
}
