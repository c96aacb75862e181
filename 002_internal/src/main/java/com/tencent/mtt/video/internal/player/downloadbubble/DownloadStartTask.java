/*
 * Moves the button manager into STATE_PROGRESS, with no separate started state, and passes that
 * state to dispatchState.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download started.
 */
class DownloadStartTask implements Runnable {
  final QBDownloadButtonManager manager;

  DownloadStartTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_PROGRESS;
    manager.dispatchState(manager.downloadState);
  }
}
