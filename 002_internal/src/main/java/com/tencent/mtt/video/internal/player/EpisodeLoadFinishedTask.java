/*
 * Runs after the episode request: finds the newest stored episode for the request's video and sub
 * id, and sends it to the loader as the current episode.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.VideoRequestBoby;
import com.tencent.mtt.video.internal.engine.VideoManager;

/**
 * The requested episodes arrived: the requested episode becomes the current one.
 */
class EpisodeLoadFinishedTask implements Runnable {
  final H5VideoEpisodeLoader loader;

  EpisodeLoadFinishedTask(H5VideoEpisodeLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    VideoRequestBoby body = loader.getReqBody();
    // The video id goes through String.valueOf for the lookup; when no episode is found, no
    // message is sent.
    H5VideoEpisodeInfo episode = VideoManager.getInstance().getH5VideoDataManager().getNewestEpisode(String.valueOf(body.mVideoId), body.mRequestSubId);
    if (episode != null)
      loader.sendEpisodeMessage(episode, loader.TYPE_EPISODE);
  }
}
