package com.tencent.mtt.video.internal.player.ui;

/**
 * Ends the lock that keeps show and hide animations from overlapping.
 */
class UnlockAnimationRunnable implements Runnable {
  final MoreLiveVideoView view;

  UnlockAnimationRunnable(MoreLiveVideoView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.animating = false;
  }
}
