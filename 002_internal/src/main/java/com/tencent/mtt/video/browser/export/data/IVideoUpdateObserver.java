package com.tencent.mtt.video.browser.export.data;

/**
 * Hears that the stored videos changed.
 */
public interface IVideoUpdateObserver {
  void onVideoUpdate(boolean refreshAll);
}
