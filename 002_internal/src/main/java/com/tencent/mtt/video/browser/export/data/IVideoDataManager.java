package com.tencent.mtt.video.browser.export.data;

/**
 * The video history store as the host sees it.
 */
public interface IVideoDataManager {
  H5VideoVisitInfo getVideoVisitInfo(String videoId);
}
