package com.tencent.mtt.video.internal.player.feeds.presenter;

import com.tencent.mtt.video.internal.player.H5VideoView;

/**
 * The pooled player's events for the feeds: when a video ends or the player goes, the page
 * hears it.
 */
class FeedsPlayerListener implements H5VideoView.VideoViewListener {
  final FeedsVideoPresenter presenter;

  FeedsPlayerListener(FeedsVideoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onPlay() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void onComplete() {
    presenter.view.onPlayerReleased();
  }

  @Override
  public void onRelease() {
    presenter.view.onPlayerReleased();
  }
}
