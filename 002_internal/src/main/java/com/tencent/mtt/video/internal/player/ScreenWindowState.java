package com.tencent.mtt.video.internal.player;

/**
 * The lite window as gestures move and size it.
 */
public interface ScreenWindowState {
  /**
   * Moves the window to a position (a scroll step).
   */
  boolean onPressAndMove2(int x, int y);

  /**
   * Moves the window by a drag offset; returns whether it stays within the screen.
   */
  boolean onPressAndMoveWithinBounds(int dx, int dy, boolean allowVerticalSlide);

  /**
   * A drag ended: the window snaps back toward the screen edge.
   */
  void onDirectionalMove(boolean fling, int velocityX, int velocityY);

  /**
   * Grows or shrinks the window from a corner.
   */
  void resizeLiteWindow(int distance, int corner);

  /**
   * One step of the animation back to an allowed size; false when it can go no further.
   */
  boolean revertIfNeeded(int step, int corner);

  void resetToEdge();

  void refreshAfterSizeChange();

  void showControlBackground();
}
