/*
 * Listener handed to the recommendation request. Each time the list changes, it passes the whole
 * list straight to the controller's setRecommendedVideos, with no copying or filtering here.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.mtt.video.internal.engine.RecommendListener;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;

import java.util.ArrayList;

/**
 * Receives the recommended videos for the static recommendation.
 */
class RecommendRequestCallback implements RecommendListener {
  final StaticRecommendController controller;

  RecommendRequestCallback(StaticRecommendController controller) {
    this.controller = controller;
  }

  @Override
  public void onRecommendListChanged(ArrayList<FeedsRecommendedVideo> videos) {
    controller.setRecommendedVideos(videos);
  }
}
