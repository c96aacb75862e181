/*
 * Holds a bundle of download arguments and, when run, hands it unchanged to the button manager's
 * performAction. Both are fixed at construction.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

import android.os.Bundle;

/**
 * Runs the download action once it is confirmed.
 */
class RequestDownloadTask implements Runnable {
  final QBDownloadButtonManager manager;
  final Bundle bundle;

  RequestDownloadTask(QBDownloadButtonManager manager, Bundle bundle) {
    this.manager = manager;
    this.bundle = bundle;
  }

  @Override
  public void run() {
    manager.performAction(bundle);
  }
}
