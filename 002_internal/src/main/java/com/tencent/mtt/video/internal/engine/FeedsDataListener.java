package com.tencent.mtt.video.internal.engine;

import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;

import java.util.ArrayList;

/**
 * Receives each batch of feeds videos.
 */
public interface FeedsDataListener {
  void onFeedsVideoDataComplete(ArrayList<FeedsRecommendedVideo> videos);
}
