package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The cancel prompt was dismissed: the download stays paused.
 */
class CancelDismissTask implements Runnable {
  final QBDownloadButtonManager manager;

  CancelDismissTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_PAUSE;
    manager.dispatchState(manager.downloadState);
  }
}
