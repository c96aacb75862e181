package com.tencent.mtt.video.export;

import android.app.Activity;

/**
 * The environment a player runs in, given by the host.
 */
public interface PlayerEnv {
  int getPlayerEnvType();

  Activity getVideoMountedActivity();

  /**
   * Mode 2 keeps the screen on, 3 lets it turn off; returns the previous mode, -1 for none.
   */
  int requestScreen(Activity activity, int mode, int flags);

  void reqStatusBar(Activity activity, int mode);

  /**
   * Brings the host's task to the front, when the player must be seen from the background.
   */
  void reqMoveTaskForeground();
}
