/*
 * Carries one list of recommended videos and, when run, passes it to the presenter's view through
 * setVideos. The list is stored, not copied, so later changes to it are seen too.
 */
package com.tencent.mtt.video.internal.player.feeds.presenter;

import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;

import java.util.ArrayList;

/**
 * Shows a batch of feeds videos on the main thread.
 */
class FeedsDataTask implements Runnable {
  final FeedsVideoPresenter presenter;
  final ArrayList<FeedsRecommendedVideo> data;

  FeedsDataTask(FeedsVideoPresenter presenter, ArrayList<FeedsRecommendedVideo> data) {
    this.presenter = presenter;
    this.data = data;
  }

  @Override
  public void run() {
    presenter.view.setVideos(data);
  }
}
