package com.tencent.mtt.video.internal.engine;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mtt.video.export.PlayerEnv;

/**
 * The environment of a player whose host gave none (type 1, the player in the app's own views):
 * the activity the player was created with.
 * Screen mode 2 keeps the screen on and 3 lets it turn off; status bar mode 2 hides the bar.
 */
class PlayerEnvImpl implements PlayerEnv {
  final VideoManager manager;
  final Context context;

  PlayerEnvImpl(VideoManager manager, Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public int getPlayerEnvType() {
    return 1;
  }

  @Override
  public Activity getVideoMountedActivity() {
    return context instanceof Activity ? (Activity) context : null;
  }

  @Override
  public int requestScreen(Activity activity, int mode, int flags) {
    Window window = activity.getWindow();
    boolean wasOn = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    if (mode == 2)
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else if (mode == 3)
      window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    return wasOn ? 2 : 3;
  }

  @Override
  public void reqStatusBar(Activity activity, int mode) {
    if (mode == 2)
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    else
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public void reqMoveTaskForeground() {
    Activity activity = getVideoMountedActivity();
    if (activity != null) {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      am.moveTaskToFront(activity.getTaskId(), 0);
    }
  }
}
