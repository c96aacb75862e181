/*
 * Builds an alert dialog whose positive button calls the manager's openDanmu and whose negative
 * button calls closeDanmu. The title and both labels are looked up by string resource key.
 */
package com.tencent.mtt.video.internal.player.danmu;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

/**
 * The danmu settings: switch the danmu on or off.
 */
class DanmuOptionsDialog {
  final Context context;
  final DanmuManager manager;
  private PlayerController player;
  /**
   * Read each time show builds a dialog, so setCancelable only affects later calls to show.
   */
  private boolean cancelable = true;

  DanmuOptionsDialog(Context context, PlayerController player, DanmuManager manager, Context hostContext) {
    // A non-null hostContext wins over context; the builder in show uses whichever one is kept
    // here.
    this.context = hostContext != null ? hostContext : context;
    this.player = player;
    this.manager = manager;
  }

  void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  void setPlayer(PlayerController player) {
    this.player = player;
  }

  void show() {
    new AlertDialog.Builder(context)
        .setTitle(ResourceUtils.getString("video_danmu_settings"))
        .setCancelable(cancelable)
        .setPositiveButton(ResourceUtils.getString("video_danmu_open"), (d, w) -> manager.openDanmu())
        .setNegativeButton(ResourceUtils.getString("video_danmu_close"), (d, w) -> manager.closeDanmu())
        .show();
  }
}
