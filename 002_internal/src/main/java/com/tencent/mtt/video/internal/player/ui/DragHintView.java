package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The "pull to see more" hint over the live view; flings on it go to the live view's detector.
 */
class DragHintView extends FrameLayout {
  final MoreLiveVideoView owner;
  final GestureDetector detector;

  DragHintView(MoreLiveVideoView owner, Context context, GestureDetector detector) {
    super(context);
    this.owner = owner;
    this.detector = detector;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return detector.onTouchEvent(event) || super.onTouchEvent(event);
  }
}
