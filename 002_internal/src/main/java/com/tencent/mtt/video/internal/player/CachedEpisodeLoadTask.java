package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Loads the episode after the current one, so it is at hand when playback moves on.
 */
class CachedEpisodeLoadTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final H5VideoEpisodeInfo episode;
  final String url;

  CachedEpisodeLoadTask(H5VideoEpisodeLoader loader, H5VideoEpisodeInfo episode, String url) {
    this.loader = loader;
    this.episode = episode;
    this.url = url;
  }

  @Override
  public void run() {
    loader.cachedEpisode = VideoManager.getInstance().getH5VideoDataManager().getEpisodeInfo(episode.mDramaId, episode.mSubId + 1);
  }
}
