package com.tencent.mtt.video.internal.media;

/**
 * Resets and releases a player's inner player off the caller's thread, because a hardware
 * decoder's teardown can block.
 */
class PlayerResetThread extends Thread {
  final MediaPlayerImpl player;

  PlayerResetThread(MediaPlayerImpl player, String name) {
    super(name);
    this.player = player;
  }

  @Override
  public void run() {
    player.resetAndRelease(player.innerPlayer);
  }
}
