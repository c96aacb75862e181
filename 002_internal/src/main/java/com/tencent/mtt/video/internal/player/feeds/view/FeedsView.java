/*
 * Calls a presenter makes on the feeds page: its context, the shared player, the video list,
 * playback start and player release. It can also refresh a video's CDN URL with its expiry, and
 * close after a delay.
 */
package com.tencent.mtt.video.internal.player.feeds.view;

import android.content.Context;

import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.player.H5VideoView;

import java.util.ArrayList;

/**
 * The feeds pager as its presenter drives it.
 */
public interface FeedsView {
  Context getContext();

  void setPlayer(H5VideoView player);

  void setVideos(ArrayList<FeedsRecommendedVideo> videos);

  void onStartVideo();

  void onPlayerReleased();

  void updateCdnUrl(int position, long vid, String url, long validUntil);

  void updatePlayingCdnUrl(int position, long vid, String url, long validUntil);

  void closeDelayed(long delay);
}
