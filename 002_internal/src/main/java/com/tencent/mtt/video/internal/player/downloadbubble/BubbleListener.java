/*
 * Callbacks the download bubble reports: showing, dismissal, idling, its download and open
 * actions, and hiding with a state or a code.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

/**
 * The download bubble's states.
 */
public interface BubbleListener {
  void onShow();

  void onAppear();

  void onDismiss();

  void onIdle();

  void onToDownload();

  void onToOpen();

  void onStateHide(int state);

  void onStateHideCode(int code);
}
