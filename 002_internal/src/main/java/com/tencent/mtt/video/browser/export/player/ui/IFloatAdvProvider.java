/*
 * A floating ad over the player. The float controller receives these providers to show or hide,
 * and each one supplies its type, priority, view, bar height and position, and hears player and
 * page-script events.
 */
package com.tencent.mtt.video.browser.export.player.ui;

import android.os.Bundle;
import android.view.View;

/**
 * An ad floating over the player.
 */
public interface IFloatAdvProvider {
  String getAdvType();

  int getPriority();

  View getFloatAdvView();

  int getFloatBarHeight();

  int getBarShowPosType();

  void onPlayerEvent();

  void onJsEvent(String event, int value, Bundle args);

  void release();
}
