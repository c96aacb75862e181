package com.tencent.mtt.video.internal.media.tvk;

/**
 * Reports a player error to the wrapper's error listener on the main thread.
 */
class ErrorNotifier implements Runnable {
  final TvkPlayerEventRelay relay;
  final int errorCode;

  ErrorNotifier(TvkPlayerEventRelay relay, int errorCode) {
    this.relay = relay;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    if (!relay.released && relay.errorListener != null)
      relay.errorListener.onError(relay.playerWrapper, errorCode, 0, null);
  }
}
