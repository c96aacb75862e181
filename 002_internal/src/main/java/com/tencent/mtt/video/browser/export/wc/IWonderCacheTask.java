package com.tencent.mtt.video.browser.export.wc;

/**
 * A running cache download, as the players and the host see it.
 */
public interface IWonderCacheTask {
  enum TaskState {
    State_Downloading, State_Pause, State_Pause_NETWORKCHANGED, State_Completed, State_Failed, State_Stop
  }

  long getContentLength();

  long getDownloadedSize();

  int getHttpStatus();

  String getJumpUrl();

  boolean isSupportResume();
}
