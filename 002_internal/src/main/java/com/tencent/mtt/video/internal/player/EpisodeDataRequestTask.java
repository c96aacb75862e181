/*
 * Runs the episode list request through the data manager, which reports to the given listener.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.IVideoDataListener;
import com.tencent.mtt.video.internal.data.H5VideoDataManager;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * Requests the episode list, from the network when asked or when the store is stale.
 */
class EpisodeDataRequestTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final IVideoDataListener listener;
  final boolean force;
  final String webUrl;
  final H5VideoEpisodeInfo episode;

  EpisodeDataRequestTask(H5VideoEpisodeLoader loader, IVideoDataListener listener, boolean force, String webUrl, H5VideoEpisodeInfo episode) {
    this.loader = loader;
    this.listener = listener;
    this.force = force;
    this.webUrl = webUrl;
    this.episode = episode;
  }

  @Override
  public void run() {
    H5VideoDataManager manager = VideoManager.getInstance().getH5VideoDataManager();
    // The network is used when force is set; otherwise the manager decides from the page url and
    // the episode whether its stored data must be refreshed. That check is skipped when force is
    // true.
    manager.requestEpisodes(listener, force || manager.shouldForceNetWorkReq(webUrl, episode));
  }
}
