/*
 * Sets the button manager's downloadState field to STATE_FAIL, then passes the new value to its
 * dispatchState.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download failed.
 */
class DownloadFailedTask implements Runnable {
  final QBDownloadButtonManager manager;

  DownloadFailedTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_FAIL;
    manager.dispatchState(manager.downloadState);
  }
}
