/*
 * Sets the touched view's alpha to half on press, and back to full on release or cancel.
 */
package com.tencent.mtt.video.internal.player.feeds.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the "more videos" button while it is pressed.
 */
class MoreButtonTouchListener implements View.OnTouchListener {
  final PagerVideoItem item;

  MoreButtonTouchListener(PagerVideoItem item) {
    this.item = item;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN)
      v.setAlpha(0.5f);
    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
      v.setAlpha(1f);
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
