/*
 * Looks up the episode for one url through the loader and, when the lookup finds one, sends it as
 * an episode-type message; a null result sends nothing.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;

/**
 * The episode list grew: the page's episode is read again.
 */
class MoreDataConfirmedTask implements Runnable {
  final H5VideoEpisodeLoader loader;
  final String url;

  MoreDataConfirmedTask(H5VideoEpisodeLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  public void run() {
    H5VideoEpisodeInfo episode = loader.queryEpisodeByUrl(url);
    if (episode != null)
      loader.sendEpisodeMessage(episode, loader.TYPE_EPISODE);
  }
}
