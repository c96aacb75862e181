package com.tencent.mtt.video.internal.player.ui;

/**
 * Hears the control panel show and hide.
 */
public interface VideoVisibilityListener {
  void onVisibilityChanged(boolean visible);
}
