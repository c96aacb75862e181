/*
 * Saves the given drama info through the shared data manager on whichever thread runs it; the
 * loader is not needed for that.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoDramaInfo;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Stores the drama of the current episode.
 */
class DramaInfoRequestTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final H5VideoDramaInfo dramaInfo;

  DramaInfoRequestTask(H5VideoEpisodeLoader loader, H5VideoDramaInfo dramaInfo) {
    this.loader = loader;
    this.dramaInfo = dramaInfo;
  }

  @Override
  public void run() {
    VideoManager.getInstance().getH5VideoDataManager().saveDramaInfo(dramaInfo);
  }
}
