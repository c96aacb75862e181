package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The paused install was cancelled: the button offers the download again.
 */
class ResumeDownloadTask implements Runnable {
  final QBDownloadButtonManager manager;

  ResumeDownloadTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_WAITING;
    manager.dispatchState(manager.downloadState);
  }
}
