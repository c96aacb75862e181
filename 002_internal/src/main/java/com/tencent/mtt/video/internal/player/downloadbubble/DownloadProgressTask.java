/*
 * Sets downloadState to STATE_PROGRESS and dispatches it. DownloadStartTask does the same, so
 * dispatchState cannot tell a start from progress.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download progressed: the button shows it.
 */
class DownloadProgressTask implements Runnable {
  final QBDownloadButtonManager manager;

  DownloadProgressTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_PROGRESS;
    manager.dispatchState(manager.downloadState);
  }
}
