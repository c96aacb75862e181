package com.tencent.mtt.video.internal.player.ui.bitrate;

import android.content.Context;

import com.tencent.mtt.video.internal.player.ui.PlayerController;

/**
 * Picks the stream's quality level for the network: the highest on wifi, the lowest on a mobile
 * network.
 */
public class BitrateController {
  final Context context;
  final PlayerController controller;
  private int level;

  public BitrateController(Context context, PlayerController controller) {
    this.context = context;
    this.controller = controller;
  }

  public void init() {
    level = com.tencent.mtt.video.internal.engine.EngineConfig.getInstance().isWifi() ? 2 : 0;
  }

  public int getLevel() {
    return level;
  }
}
