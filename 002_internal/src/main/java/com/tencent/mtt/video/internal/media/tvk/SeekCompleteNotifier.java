/*
 * Posted to the main thread by the relay; after release, or with no seek listener set, it does
 * nothing.
 */
package com.tencent.mtt.video.internal.media.tvk;

/**
 * Reports a finished seek on the main thread.
 */
class SeekCompleteNotifier implements Runnable {
  final TvkPlayerEventRelay relay;

  SeekCompleteNotifier(TvkPlayerEventRelay relay) {
    this.relay = relay;
  }

  @Override
  public void run() {
    if (!relay.released && relay.seekCompleteListener != null)
      relay.seekCompleteListener.onSeekComplete(relay.playerWrapper);
  }
}
