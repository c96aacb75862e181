/*
 * Sets downloadState to STATE_PAUSE, the same state CancelDismissTask sets, and passes it to the
 * manager's dispatchState.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download paused.
 */
class DownloadPauseTask implements Runnable {
  final QBDownloadButtonManager manager;

  DownloadPauseTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_PAUSE;
    manager.dispatchState(manager.downloadState);
  }
}
