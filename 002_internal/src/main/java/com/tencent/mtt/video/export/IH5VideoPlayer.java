package com.tencent.mtt.video.export;

/**
 * A player as the host drives it.
 */
public interface IH5VideoPlayer {
  /**
   * Plays the video in a screen mode (101 inline, 102 fullscreen, 103 lite window...); another
   * value keeps the current mode.
   */
  void play(H5VideoInfo info, int screenMode);

  /**
   * Pauses; reason 1 is the user, 2 the system.
   */
  void dispatchPause(int reason);

  void seek(int position);

  int getCurrentPosition();

  int getDuration();

  String getVideoUrl();
}
