/*
 * Hides the live page only when the slide-out animation ends, so the page stays visible while it
 * is still moving.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The live page slid out: it is hidden.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
  final MoreLiveVideoView view;

  HideAnimatorListener(MoreLiveVideoView view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    view.setPageVisible(false);
  }
}
