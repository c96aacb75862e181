/*
 * Posted by SnapshotTask to the popup's handler; if the timeout has not yet consumed the pending
 * share, it claims it and shares the saved file, which may be null.
 */
package com.tencent.mtt.video.internal.player.ui;

import com.tencent.common.utils.LogUtils;

import java.io.File;

class SnapshotDoneTask implements Runnable {
  final SnapshotTask owner;
  final File file;

  SnapshotDoneTask(SnapshotTask owner, File file) {
    super();
    this.owner = owner;
    this.file = file;
  }

  @Override
  public void run() {
    if (owner.owner.sharePending) {
      LogUtils.d("Bubble",
          String.format("VideoShareController.snapShotVideoToShare done not timeout..."));
      owner.owner.sharePending = false;
      owner.owner.shareImage(owner.context, owner.shareUrl, owner.shareTitle, file);
    }
  }

}
