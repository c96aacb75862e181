package com.tencent.mtt.video.internal.engine;

/**
 * Handles an audio focus change on the main thread.
 */
class AudioFocusTask implements Runnable {
  final VideoManager manager;
  final int focusChange;

  AudioFocusTask(VideoManager manager, int focusChange) {
    this.manager = manager;
    this.focusChange = focusChange;
  }

  @Override
  public void run() {
    manager.doAudioFocusChange(focusChange);
  }
}
