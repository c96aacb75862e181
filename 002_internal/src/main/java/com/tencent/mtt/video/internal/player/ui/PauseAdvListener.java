package com.tencent.mtt.video.internal.player.ui;

/**
 * One of the things that take the space over the video (an ad dialog, the control panel). The
 * product operation controller lets one show at a time: the others are told to hide.
 */
public interface PauseAdvListener {
  void onShowRequested();

  void onHide();
}
