package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Once an added or installed task was handed over, the page's button takes clicks again.
 */
class DownloadHandler extends Handler {
  final VideoProductDownloadObject owner;

  DownloadHandler(VideoProductDownloadObject owner) {
    super(Looper.getMainLooper());
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == VideoProductDownloadObject.MSG_ADD_DOWNLOAD_TASK || msg.what == VideoProductDownloadObject.MSG_INSTALL_DOWNLOAD_TASK)
      owner.mIsClick = false;
  }
}
