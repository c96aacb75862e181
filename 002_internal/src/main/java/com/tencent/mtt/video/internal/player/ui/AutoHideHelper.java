package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mtt.video.browser.export.player.ui.VideoMediaAbilityControllerBase;

import java.util.ArrayList;

/**
 * Hides the control panel a few seconds after it was shown, unless paused or disabled. Ability
 * controllers that show over the panel keep it up while they show.
 */
public class AutoHideHelper implements VideoVisibilityListener {
  static final long HIDE_DELAY = 5000L;
  final PlayerController controller;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable hideTask;
  private final ArrayList<VideoMediaAbilityControllerBase> controllers = new ArrayList<>();
  private boolean enabled = true;
  private boolean paused;
  private Object pausedBy;

  public AutoHideHelper(PlayerController controller) {
    this.controller = controller;
    this.hideTask = controller::hideControlPanel;
  }

  /**
   * (Re)starts the countdown, ending a pause.
   */
  public void startAutoHide() {
    paused = false;
    pausedBy = null;
    handler.removeCallbacks(hideTask);
    if (enabled && !paused)
      handler.postDelayed(hideTask, HIDE_DELAY);
  }

  public void showAutoHide() {
    paused = false;
    pausedBy = null;
    startAutoHide();
  }

  /**
   * The panel's bars came up or went away.
   */
  @Override
  public void onVisibilityChanged(boolean visible) {
    if (visible && !paused)
      startAutoHide();
    else
      cancelAutoHide();
  }

  public void cancelAutoHide() {
    handler.removeCallbacks(hideTask);
  }

  public void pauseAutoHide() {
    paused = true;
    cancelAutoHide();
  }

  public void pauseAutoHide(Object by) {
    pausedBy = by;
    pauseAutoHide();
  }

  public void enableAutoHide() {
    enabled = true;
  }

  public void disableAutoHide() {
    enabled = false;
    cancelAutoHide();
  }

  public void addController(VideoMediaAbilityControllerBase c) {
    if (!controllers.contains(c))
      controllers.add(c);
  }

  public void showController(VideoMediaAbilityControllerBase c) {
    addController(c);
    pauseAutoHide(c);
  }

  public void releaseAutoHide() {
    cancelAutoHide();
    controllers.clear();
  }

  public void destroyAutoHide() {
    releaseAutoHide();
    enabled = false;
  }
}
