/*
 * A finished download sets downloadState to STATE_INSTALLING rather than a done state, then passes
 * it to the manager's dispatchState.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download finished: the button shows the install.
 */
class DownloadSuccessTask implements Runnable {
  final QBDownloadButtonManager manager;

  DownloadSuccessTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_INSTALLING;
    manager.dispatchState(manager.downloadState);
  }
}
