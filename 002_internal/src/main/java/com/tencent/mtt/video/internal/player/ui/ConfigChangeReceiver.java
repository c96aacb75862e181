package com.tencent.mtt.video.internal.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The configuration changed (rotation): the video view lays itself out again.
 */
class ConfigChangeReceiver extends BroadcastReceiver {
  final WonderVideoView view;

  ConfigChangeReceiver(WonderVideoView view) {
    this.view = view;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    view.handleConfigurationChange(context.getResources().getConfiguration());
  }
}
