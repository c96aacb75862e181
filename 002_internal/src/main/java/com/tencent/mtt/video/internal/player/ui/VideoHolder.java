/*
 * Layout calls for the video's view, which BaseVideoViewHolder carries out through the holder's
 * own operations.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.widget.FrameLayout;

/**
 * The video's layout inside the player view.
 */
public interface VideoHolder {
  void setVideoSize(int width, int height);

  void setSurfaceSize(int width, int height);

  void setSurfaceVisible(boolean visible);

  FrameLayout.LayoutParams getVideoLayoutParams();

  void updateLayoutParams(FrameLayout.LayoutParams lp);

  void resetLayoutParams(FrameLayout.LayoutParams lp);

  /**
   * In BaseVideoViewHolder this saves the current params for restoreLayout; before any
   * resetLayout, restoreLayout does nothing.
   */
  void resetLayout();

  void restoreLayout();
}
