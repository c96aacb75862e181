package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Records the episode being watched; a player that is not ready yet does not update the visit
 * time.
 */
class CurrentEpisodeSyncTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final String videoId;
  final String dramaId;
  final int subId;
  final boolean notReady;

  CurrentEpisodeSyncTask(H5VideoEpisodeLoader loader, String videoId, String dramaId, int subId, boolean notReady) {
    this.loader = loader;
    this.videoId = videoId;
    this.dramaId = dramaId;
    this.subId = subId;
    this.notReady = notReady;
  }

  @Override
  public void run() {
    VideoManager.getInstance().getH5VideoDataManager().recordVisit(videoId, dramaId, subId, !notReady);
  }
}
