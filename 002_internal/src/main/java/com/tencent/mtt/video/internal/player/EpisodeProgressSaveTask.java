/*
 * Saves the given episode through the shared data manager on whichever thread runs it; the loader
 * is held but not needed for the save.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Stores the episode's played time.
 */
class EpisodeProgressSaveTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final H5VideoEpisodeInfo episode;

  EpisodeProgressSaveTask(H5VideoEpisodeLoader loader, H5VideoEpisodeInfo episode) {
    this.loader = loader;
    this.episode = episode;
  }

  @Override
  public void run() {
    VideoManager.getInstance().getH5VideoDataManager().saveEpisodeInfo(episode, false);
  }
}
