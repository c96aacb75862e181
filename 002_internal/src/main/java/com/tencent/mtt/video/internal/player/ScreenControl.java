/*
 * Declares the screen controls the player drives: switching among the numbered modes, attaching a
 * context and view, reporting pending switches, and the pause, resume, stop and release steps.
 */
package com.tencent.mtt.video.internal.player;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.video.internal.player.ui.VideoGestureDispatcher;

/**
 * Moves the player between its screen modes: inline (101), fullscreen (102), lite window (103)
 * and the portrait and landscape fullscreens (104, 105).
 */
public interface ScreenControl {
  int getScreenMode();

  void switchScreen(int mode, boolean force);

  void enterFullScreen();

  boolean attachContext(Context context);

  View getCurrentView();

  void onViewAttached(View view);

  boolean isViewAttached();

  boolean isControlVisible();

  boolean isSwitchPending();

  boolean isSwitchFullScreenPending();

  void setSwitchFlag(boolean flag);

  /**
   * Gives the lite-window helper that gesture code uses to move, fling and resize the small
   * window.
   */
  ScreenWindowState getScreenHelper();

  void setUiCallback(VideoGestureDispatcher dispatcher);

  void updateWindowLayout(int x, int y, int width, int height);

  void pauseScreen();

  void pauseScreenMode();

  void resumeScreen();

  void stopScreen();

  void releaseScreen();

  void releaseView();
}
