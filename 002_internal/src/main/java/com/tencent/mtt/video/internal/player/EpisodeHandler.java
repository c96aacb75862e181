package com.tencent.mtt.video.internal.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 requests the episode list; the others carry an episode that becomes the current one.
 */
class EpisodeHandler extends Handler {
  final H5VideoEpisodeLoader loader;

  EpisodeHandler(H5VideoEpisodeLoader loader, Looper looper) {
    super(looper);
    this.loader = loader;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1)
      loader.requestEpisodeData(loader, true);
    else
      loader.onEpisodeMessage(msg);
  }
}
