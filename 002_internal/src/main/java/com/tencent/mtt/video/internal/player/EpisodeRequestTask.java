package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;

/**
 * Loads the page's stored episode and hands it to the loader under the request type.
 */
class EpisodeRequestTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final String url;
  final int type;

  EpisodeRequestTask(H5VideoEpisodeLoader loader, String url, int type) {
    this.loader = loader;
    this.url = url;
    this.type = type;
  }

  @Override
  public void run() {
    H5VideoEpisodeInfo episode = loader.queryEpisodeByUrl(url);
    if (episode != null)
      loader.sendEpisodeMessage(episode, type);
  }
}
