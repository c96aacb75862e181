package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The cancel prompt was dismissed: the install stays paused.
 */
class ResumeDismissTask implements Runnable {
  final QBDownloadButtonManager manager;

  ResumeDismissTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    manager.downloadState = QBDownloadButtonManager.STATE_FAKE_PAUSE;
    manager.dispatchState(manager.downloadState);
  }
}
