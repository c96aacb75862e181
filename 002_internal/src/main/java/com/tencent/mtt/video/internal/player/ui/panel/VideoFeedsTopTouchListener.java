package com.tencent.mtt.video.internal.player.ui.panel;

import android.view.MotionEvent;
import android.view.View;

/**
 * The feeds button brightens while pressed.
 */
class VideoFeedsTopTouchListener implements View.OnTouchListener {
  final VideoMediaControllerView panel;

  VideoFeedsTopTouchListener(VideoMediaControllerView panel) {
    this.panel = panel;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
        || action == MotionEvent.ACTION_CANCEL) {
      v.setAlpha(action == MotionEvent.ACTION_DOWN ? 1f : 0.7f);
    }
    return false;
  }
}
