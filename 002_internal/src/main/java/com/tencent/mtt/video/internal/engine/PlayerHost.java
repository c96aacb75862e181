package com.tencent.mtt.video.internal.engine;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * What the panels, dialogs and product operations ask of the player controller they belong to.
 */
public interface PlayerHost {
  Context getContext();

  Context getAppContext();

  /**
   * The context of the controller's views.
   */
  Context getViewContext();

  String getVideoUrl();

  String getWebUrl();

  String getVideoTitle();

  int getCurrentPosition();

  int getDuration();

  Boolean getIsCompletioned();

  Boolean isPlaying();

  boolean isFullScreen();

  boolean isInVideoMode();

  boolean isLiveStreaming();

  boolean isLocalVideo();

  int getPlayerWidth();

  int getPlayerHeight();

  int getViewWidth();

  int getViewHeight();

  /**
   * The definition being played.
   */
  int getPlayerLayer();

  int getPlaybackSpeed();

  void enterFullScreen();

  void exitFullScreen();

  void dispatchPlay(int from);

  void doExitPlay(boolean exit);

  /**
   * Switches to another definition.
   */
  void setVolume(int level);

  void showControls();

  void showLoading();

  void makeText(String text);

  void addControlView(View view);

  void addOverlayView(View view, FrameLayout.LayoutParams params, int layer);

  void setControllerBtnStatus(int buttonId, int state);

  void onStop();

  void onResumeAd();
}
