/*
 * Rereads the current episode of the loader's video from the data manager and, when one is stored,
 * hands it to the loader as an episode message.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * The current video changed in the store: its current episode is read again.
 */
class CurrentVideoTask implements Runnable {
  final H5VideoEpisodeLoader loader;

  CurrentVideoTask(H5VideoEpisodeLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    H5VideoEpisodeInfo current = loader.currentEpisode;
    // Nothing to refresh until the loader has a current episode.
    if (current == null)
      return;
    H5VideoEpisodeInfo episode = VideoManager.getInstance().getH5VideoDataManager().getCurrentEpisodeInfo(current.mVideoId);
    if (episode != null)
      loader.sendEpisodeMessage(episode, loader.TYPE_EPISODE);
  }
}
