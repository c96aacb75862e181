/*
 * Runs once cancelling is confirmed. It clears the download manager's file, resets the button
 * manager's downloadState to STATE_DOWNLOAD and passes that state to dispatchState.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

import com.tencent.tbs.common.download.qb.QBDownloadManager;

/**
 * "Cancel download" confirmed: the download is dropped.
 */
class CancelDownloadTask implements Runnable {
  final QBDownloadButtonManager manager;

  CancelDownloadTask(QBDownloadButtonManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    QBDownloadManager.getInstance().clearDownloadFile();
    manager.downloadState = QBDownloadButtonManager.STATE_DOWNLOAD;
    manager.dispatchState(manager.downloadState);
  }
}
