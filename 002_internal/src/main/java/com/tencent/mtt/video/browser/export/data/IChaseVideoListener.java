package com.tencent.mtt.video.browser.export.data;

/**
 * Result of following a video.
 */
public interface IChaseVideoListener {
  void onChaseVideoComplete(boolean success, int action);
}
