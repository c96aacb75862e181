package com.tencent.mtt.video.browser.export.player;

/**
 * Events of the reader's music player, including the decoder download it may need.
 */
public interface IMusicEvent {
  void onMusicPrepare();

  void onMusicCompletion();

  void onMusicError(int what, int extra);

  void onMusicSeekCompletion(int position);

  void onMusicBufferingUpdate(int percent);

  void onDownloadWillStart();

  void onDownloadStart(int size);

  void onDownloadProgress(int progress);

  void onNeedDownloadWonderPlayer(String fileExt, String size, boolean flag);

  void onPrepareFinished(int result, int state);
}
