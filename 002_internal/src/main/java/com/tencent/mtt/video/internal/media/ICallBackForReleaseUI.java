package com.tencent.mtt.video.internal.media;

/**
 * Asks the owner of a player to drop its video surface, so another player can take it.
 */
public interface ICallBackForReleaseUI {
  void releaseVideo(int playerType, boolean withUi);
}
