package com.tencent.mtt.video.browser.export.data;

/**
 * Hears that the user started or stopped following a video.
 */
public interface ChaseVideoObserver {
  void onChaseVideoChanged(String videoId);
}
