package com.tencent.mtt.video.internal.player.ui;

/**
 * Hears where the surface was laid out.
 */
public interface SurfaceConfig {
  void onSurfaceLayout(int left, int top, int right, int bottom);
}
