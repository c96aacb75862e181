package com.tencent.mtt.video.internal.stat;

import android.text.TextUtils;

import com.tencent.mtt.video.internal.player.H5VideoPlayer;

/**
 * Reads the decoder's quality figures (cached frames, frame rates, speed, lag) by key from the
 * player, while collecting is on.
 */
public class PlayerStatCollector {
  private final H5VideoPlayer player;
  private boolean running;

  public PlayerStatCollector(H5VideoPlayer player) {
    this.player = player;
  }

  public void start() {
    running = true;
  }

  public void stop() {
    running = false;
  }

  /**
   * The figure for the key; 0 when not collecting or the player does not report it.
   */
  public int getStat(int key) {
    if (!running || player == null || player.getMediaPlayer() == null)
      return 0;
    String value = player.getMediaPlayer().getData(key);
    if (TextUtils.isEmpty(value))
      return 0;
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
