package com.tencent.mtt.video.internal.media.tvk;

/**
 * Reports the prepared player on the main thread.
 */
class PreparedNotifier implements Runnable {
  final TvkPlayerEventRelay relay;

  PreparedNotifier(TvkPlayerEventRelay relay) {
    this.relay = relay;
  }

  @Override
  public void run() {
    if (!relay.released && relay.preparedListener != null)
      relay.preparedListener.onPrepared(relay.playerWrapper);
  }
}
