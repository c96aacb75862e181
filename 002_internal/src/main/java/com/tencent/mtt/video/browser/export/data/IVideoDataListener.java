package com.tencent.mtt.video.browser.export.data;

/**
 * Waits for an episode list request.
 */
public interface IVideoDataListener {
  VideoRequestBoby getReqBody();

  void onReqEpisodesCompleted(boolean success, int count);
}
