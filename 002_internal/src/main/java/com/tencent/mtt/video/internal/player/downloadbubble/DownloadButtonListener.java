package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * A download button showing the browser download's state.
 */
public interface DownloadButtonListener {
  void showDownload();

  void showProgress(int progress);

  void showPause(int progress);

  void showFail();

  void showInstalling();

  void showInstalled();

  void onFailStateRemoved();

  void onInstallingStateRemoved();
}
