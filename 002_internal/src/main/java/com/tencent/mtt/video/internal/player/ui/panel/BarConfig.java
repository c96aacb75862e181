package com.tencent.mtt.video.internal.player.ui.panel;

import android.util.SparseIntArray;

/**
 * The state of every button and bar of the control panel, pushed to the panel as a whole.
 */
public class BarConfig {
  public int uiMode;
  public int state;
  public int playState;
  public int playingState;
  public int titleState;
  public int screenState;
  public int fullscreenState;
  public int landscapeState;
  public int rotateState;
  public int verticalLockState;
  public int muteState;
  public int danmuState;
  public int episodeState;
  public int nextEpisodeState;
  public int feedsState;
  public int recommendState;
  public int tipsState;
  public int ratioState;
  public int ratioFlag;
  public int seekMode;
  public int cacheState;
  public int cacheButtonState;
  public int dlnaButtonState;
  public int downloadBtnState;
  public int shareButtonState;
  private final SparseIntArray buttonStates = new SparseIntArray();

  /**
   * The state of a button the host added by id.
   */
  public void setButtonState(int buttonId, int buttonState) {
    buttonStates.put(buttonId, buttonState);
  }

  public int getButtonState(int buttonId) {
    return buttonStates.get(buttonId);
  }
}
