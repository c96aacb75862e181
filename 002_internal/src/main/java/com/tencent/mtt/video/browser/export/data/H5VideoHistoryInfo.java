package com.tencent.mtt.video.browser.export.data;

/**
 * A history entry: the drama and the episode watched last.
 */
public class H5VideoHistoryInfo {
  public H5VideoDramaInfo mDramaInfo;
  public H5VideoEpisodeInfo mCurrentEpisodeInfo;
}
