package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

/**
 * The layer over the video for floating elements; messages to it go to the panel it belongs to.
 */
public class FloatContainer {
  private VideoMediaControllerView panel;
  private FrameLayout view;

  public void attachPanel(VideoMediaControllerView panel) {
    this.panel = panel;
  }

  /**
   * The layer is made once and put over the panel's controls.
   */
  public FrameLayout createFloatView(Context context) {
    if (view == null) {
      view = new FrameLayout(context);
      if (panel != null)
        panel.addOverlayView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT), 0);
    }
    return view;
  }

  public void dispatchMessage(int what, Bundle data) {
    if (view != null)
      view.setVisibility(what == 0 ? View.GONE : View.VISIBLE);
  }

  public void reset() {
    if (view != null)
      view.removeAllViews();
  }
}
