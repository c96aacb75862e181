/*
 * Describes a request for one page of episodes: the constructor builds the body that getReqBody
 * hands out, and the answer only goes to the log.
 */
package com.tencent.mtt.video.internal.data;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.data.IVideoDataListener;
import com.tencent.mtt.video.browser.export.data.VideoRequestBoby;

/**
 * Asks for one page of a video's episodes when no caller waits for the result.
 */
class PageRequestListener implements IVideoDataListener {
  final H5VideoDataManager manager;
  final VideoRequestBoby body = new VideoRequestBoby();

  PageRequestListener(H5VideoDataManager manager, long videoId, int subId, int src, int pageNo) {
    this.manager = manager;
    body.mVideoId = videoId;
    body.mRequestSubId = subId;
    body.iSrc = src;
    // For example, videoId 42 and src 3 give the drama id "42-3"; the page number goes in
    // mReqMode.
    body.mDramaId = videoId + "-" + src;
    body.mReqMode = pageNo;
  }

  @Override
  public VideoRequestBoby getReqBody() {
    return body;
  }

  @Override
  public void onReqEpisodesCompleted(boolean success, int count) {
    LogUtils.d("PageRequestListener", "episodes of " + body.mDramaId + ": " + success + ", " + count);
  }
}
