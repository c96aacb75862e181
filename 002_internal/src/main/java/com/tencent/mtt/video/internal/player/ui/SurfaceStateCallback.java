package com.tencent.mtt.video.internal.player.ui;

import android.widget.FrameLayout;

/**
 * What a surface holder asks of the player it shows: screen mode, state, and layout.
 */
public interface SurfaceStateCallback {
  boolean isFullScreen();

  boolean isNormalScreen();

  boolean isPlayerActive();

  boolean isPlayerReady();

  String getWindowToken();

  default boolean isFullscreen() {
    return isFullScreen();
  }

  /**
   * Outside the inline page the surface takes its layout size, not the video's.
   */
  default boolean useLayoutSize() {
    return !isNormalScreen();
  }

  default boolean canShowSurface() {
    return isPlayerActive();
  }

  default void onSurfaceMeasured() {
  }

  default FrameLayout.LayoutParams getSurfaceLayoutParams() {
    return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
  }

  /**
   * A tag that keeps the surface while the window hides; the window's token.
   */
  default String getVisibilityTag() {
    return getWindowToken();
  }
}
