package com.tencent.mtt.video.internal.engine;

import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;

import java.util.ArrayList;

/**
 * Receives the recommended videos for a page.
 */
public interface RecommendListener {
  void onRecommendListChanged(ArrayList<FeedsRecommendedVideo> videos);
}
